/*
 * Shows the purchase-history delay text as a single row of the Success list.
 * TransactionScreenStateContent places it between KivraCard and the year items.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * Called as TransactionsDelayNoticeItem.invoke(this) from an item block. itemScope is that item's
 * LazyItemScope. The 4 dp bottom padding assumes the first year heading, which brings its own 24
 * dp top padding, comes right after it.
 */
internal object TransactionsDelayNoticeItem {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // Bottom padding is 4 dp against 16 dp elsewhere, keeping this notice close to the next
        // item. TextAlign.Start follows layout direction, so right-to-left locales align right.
        Text(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp), text = stringResource(id = R.string.purchase_history_delay_text), textAlign = TextAlign.Start, style = TextStyle(color = Colors.icaBlack, fontSize = 16.sp, fontFamily = ComposableFonts.icaTextFamily, fontWeight = FontWeight.W300, letterSpacing = 0.24.sp, lineHeight = 24.sp), )
    }
}
