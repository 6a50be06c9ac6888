/*
 * Draws the info icon in the link colour. It is labelled for screen readers as transaction history
 * information, so it is announced rather than skipped.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

internal object TransactionsInfoIcon {
    @JvmStatic
    @Composable
    fun invoke() {
        Icon(painter = painterResource(id = R.drawable.ic_info), contentDescription = stringResource(id = R.string.accessibility_transaction_history_information), tint = Colors.icaSecondaryTextCtaLink, )
    }
}
