/*
 * Lays out a month's summary as two side-by-side cards, one for the amount saved and one for the
 * number of purchases. Below them come a divider and one row for each entry in the transactions
 * list. Each card and each row is a single focusable node whose spoken description replaces its
 * children's semantics. A focused row fades to a light grey background.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import java.text.DecimalFormat
import se.valsanix.handla.bonus.models.TransactionMonthly
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.utils.Formatters
import se.valsanix.mss.ui.external.purchasehistory.PurchaseHistoryItemViewModel

@Composable
internal fun AnimatedVisibilityScope.TransactionItemCardContent(
    transactions: List<Transaction>,
    accessibilityTextLeftCard: String,
    accessibilityTextRightCard: String,
    transaction: TransactionMonthly,
    decimalFormat: Lazy<DecimalFormat>,
    mssViewModel: PurchaseHistoryItemViewModel
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both cards take weight 1f, so they split the row width equally, and each has padding
            // only on its outer edge.
            PinkColumnCard(
                modifier = Modifier
                    .focusable()
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the semantics of the child texts, so a screen
                        // reader hears only the caller-built description for the whole card.
                        this.contentDescription = accessibilityTextLeftCard
                    }
                    .padding(start = 16.dp)
                    .weight(weight = 1f),
                { Text(text = "Sparat") }
            ) {
                TransactionAmountText(transaction, decimalFormat)
            }
            PinkColumnCard(
                modifier = Modifier
                    .focusable()
                    .clearAndSetSemantics {
                        this.contentDescription = accessibilityTextRightCard
                    }
                    .padding(end = 16.dp)
                    .weight(weight = 1f),
                { Text(text = "Antal köp") }
            ) {
                // This count comes from transaction.transactions, not from the transactions
                // parameter that the rows below are drawn from.
                TransactionCountText(transaction)
            }
        }

        HorizontalDivider(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            color = Colors.divider
        )

        // lastItem is true only for the final index and is passed on as lastIndex; an empty list
        // draws no rows.
        transactions.forEachIndexed { index, transactionItem ->
            val lastItem = index == transactions.lastIndex
            // remember is called at the same position on each pass of the loop, so every row index
            // keeps its own focus flag across recompositions.
            var rowFocused by remember { mutableStateOf(false) }
            // Animates the background between light grey when the row is focused and white
            // otherwise, instead of switching instantly.
            val isColored by animateColorAsState(
                targetValue = if (rowFocused) {
                    Colors.icaGreyLightest
                } else {
                    Colors.icaWhite
                },
                label = ""
            )
            // For example, the first of three purchases is read as "köp 1 av 3". A discount of
            // exactly 0.0 drops the "och sparade" clause, and any other value appends it.
            val accessibilityText =
                "köp ${index + 1} av ${transactions.size}. Köpet genomfördes på ${transactionItem.store} ${
                    Formatters.formatDate(
                        transactionItem.date
                    )
                }. Du handlade för ${decimalFormat.value.format(transactionItem.amount)} kr${
                    if (transactionItem.discount == 0.0) {
                        ""
                    } else {
                        " och sparade ${decimalFormat.value.format(transactionItem.discount)} kr"
                    }
                }"

            TransactionItem(
                modifier = Modifier
                    .onFocusChanged { rowFocused = it.hasFocus }
                    .focusable()
                    .clearAndSetSemantics {
                        this.contentDescription = accessibilityText
                    }
                    .fillMaxWidth()
                    .background(isColored),
                item = transactionItem,
                lastIndex = lastItem,
                mssViewModel = mssViewModel
            )
        }
    }
}
