/*
 * Shows how many purchases a month holds as centred bold dark-grey text with a fixed "st" suffix.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.valsanix.handla.bonus.models.TransactionMonthly
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

@Composable
internal fun TransactionCountText(
    transaction: TransactionMonthly
) {
    // The number is the size of transaction.transactions, so an empty list shows "0 st".
    Text(
        text = "${transaction.transactions.size} st",
        color = Colors.icaGreyDark,
        fontSize = 16.sp,
        fontWeight = FontWeight.W700,
        fontFamily = ComposableFonts.icaTextPSFamily,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}
