/*
 * Composes one click-to-scan row for a lazy list index, handing that product and the event
 * callback to ClickToScanItem.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ClickToScanItemContent(
    private val items: List<ClickToScanProduct>,
    private val onEvent: (CartScreenEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        ClickToScanItem(items[index], onEvent)
    }
}
