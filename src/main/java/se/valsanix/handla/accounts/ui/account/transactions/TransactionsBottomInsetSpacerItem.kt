/*
 * Adds a spacer to a lazy list as tall as the bottom system bar inset, so the last rows can scroll
 * clear of the bars.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object TransactionsBottomInsetSpacerItem {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // The height comes from the current insets, so it is zero where the system bars take no
        // bottom space.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(insets = WindowInsets.systemBars))
    }
}
