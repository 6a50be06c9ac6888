/*
 * Draws the left-arrow back icon in the link colour. It carries a localized label so screen
 * readers announce it as navigating back.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

internal object TransactionsBackIcon {
    @JvmStatic
    @Composable
    fun invoke() {
        Icon(painter = painterResource(id = R.drawable.ic_arrow_left), contentDescription = stringResource(id = R.string.accessibility_navigate_back), tint = Colors.icaSecondaryTextCtaLink, )
    }
}
