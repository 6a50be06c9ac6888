/*
 * Renders the centred label for the saved figure as dark grey text, 14 sp regular weight with 20
 * sp line height.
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

internal object TransactionsScreenLambda10 {
    @JvmStatic
    @Composable
    fun invoke() {
        // These sizes are in sp, so the text scales with the user's font size setting.
        Text(text = stringResource(id = R.string.label_saved), color = Colors.icaGreyDark, fontSize = 14.sp, fontFamily = ComposableFonts.icaTextPSFamily, fontWeight = FontWeight.W400, textAlign = TextAlign.Center, lineHeight = 20.sp, )
    }
}
