/*
 * Draws the month arrow for the transactions sheet. It picks the icon and tint from whether the
 * sheet is expanded. The arrow has no content description, so screen readers skip it.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

internal object TransactionMonthArrowIcon {
    @JvmStatic
    @Composable
    fun invoke(isTransactionsSheetExpanded: Boolean) {
        // When expanded it shows an up arrow tinted white, and when collapsed a down arrow in the
        // link colour.
        if (isTransactionsSheetExpanded) {
            Icon(painter = painterResource(id = R.drawable.arrow_up), contentDescription = null, tint = Colors.icaWhite, )
        } else {
            Icon(painter = painterResource(id = R.drawable.arrow_down), contentDescription = null, tint = Colors.icaSecondaryTextCtaLink, )
        }
    }
}
