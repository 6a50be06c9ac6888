/*
 * Renders the centred label for the number of purchases. It uses the same dark grey, 14 sp regular
 * style as the saved label, so the two look alike.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

internal object TransactionsScreenLambda2 {
    @JvmStatic
    @Composable
    fun invoke() {
        // The colour, font and sizes must stay in step with TransactionsScreenLambda10 for the two
        // labels to keep matching.
        Text(text = stringResource(id = R.string.label_number_of_purchases), color = Colors.icaGreyDark, fontSize = 14.sp, fontFamily = ComposableFonts.icaTextPSFamily, fontWeight = FontWeight.W400, textAlign = TextAlign.Center, lineHeight = 20.sp, )
    }
}
