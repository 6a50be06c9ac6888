/*
 * Shows one month's total savings as centred bold red text: it formats transaction.totalSavings
 * with the supplied DecimalFormat and places the result into the kr_label string resource.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import java.text.DecimalFormat
import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.TransactionMonthly
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

@Composable
internal fun TransactionAmountText(
    transaction: TransactionMonthly,
    decimalFormat: Lazy<DecimalFormat>
) {
    val context = LocalContext.current
    // decimalFormat.value builds the formatter on first access only, so many rows sharing one Lazy
    // reuse a single instance.
    Text(
        text = context.getString(
            R.string.kr_label,
            decimalFormat.value.format(transaction.totalSavings)
        ),
        color = Colors.icaRed,
        fontSize = 16.sp,
        fontWeight = FontWeight.W700,
        fontFamily = ComposableFonts.icaTextPSFamily,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}
