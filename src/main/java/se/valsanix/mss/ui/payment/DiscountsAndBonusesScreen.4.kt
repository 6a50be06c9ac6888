package se.valsanix.mss.ui.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.models.HeaderItemPlaceholder
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.ui.theme.defaultListItemSpacing
import se.valsanix.mss.ui.theme.localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Title with an optional description below it, above a 16.dp top gap.
 */
@Composable
fun HeaderContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
) {
    val leafColors = localIcaColors.current
    Column(modifier = modifier.padding(8.dp)) {
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = title,
            color = leafColors.foregroundPrimary,
            style = mssTypography.h1,
        )

        // With an empty description, both its spacer and text are skipped, so only the title
        // shows.
        if (description.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = description,
                color = leafColors.foregroundPrimary,
                style = mssTypography.body1,
            )
        }
    }
}

@Composable
fun Bonuses(
    items: List<Discount>,
    totals: MssTotals,
    showDetails: Boolean,
    onEvent: (DiscountsAndBonusesScreenEvent) -> Unit,
) {
    val leafColors = localIcaColors.current

    // The header is rendered as the first entry of the list.
    val itemsWithHeader = mutableListOf<Any>().apply {
        // With an empty items list, the header is still shown on its own. The list is rebuilt on
        // every recomposition.
        add(HeaderItemPlaceholder)
        addAll(items)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(leafColors.backgroundDefault),
    ) {
        // weight(1f) gives the list only the height left after BottomContent, so the bottom block
        // stays visible below the scrolling list.
        LazyColumn(
            modifier = Modifier.weight(1f)
                .padding(start = 7.dp, end = 7.dp),
            verticalArrangement = Arrangement.spacedBy(defaultListItemSpacing),
            contentPadding = PaddingValues(bottom = 12.dp),
        ) {
            // The list mixes the header placeholder with discounts; elements of any other type
            // render nothing.
            items(itemsWithHeader) { element ->
                if (element is HeaderItemPlaceholder) {
                    HeaderContent(
                        title = stringResource(R.string.promotions_header_title),
                        description = stringResource(R.string.promotions_header_description),
                        modifier = Modifier.padding(bottom = 8.dp, start = 8.dp),
                    )
                } else if (element is Discount) {
                    BonusItem(
                        modifier = Modifier.padding(horizontal = 7.dp),
                        showDetails = showDetails,
                        endActions = { DiscountApplyText() },
                        bonus = element,
                    )
                }
            }
        }

        // The info text appears only when the amount due is exactly 0f, meaning the selected
        // bonuses cover the whole amount to pay.
        BottomContent(
            showInfo = totals.amountDue == 0f,
            infoText = stringResource(R.string.bonus_matches_amount_to_pay),
            totals = totals,
            onClick = onEvent,
        )
    }
}
