/*
 * Lazy-list item whose height equals the bottom navigation-bar inset, so the last sheet content
 * can scroll clear of the system navigation bar; with no inset its height is zero.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.SheetNavigationBarSpacer() {
    Spacer(
        modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars),
    )
}
