/*
 * Draws MyStoresTopBar with no arguments and nothing else around it.
 */
package se.valsanix.handla.stores.mystores

import androidx.compose.runtime.Composable

@Composable
internal fun SavedAndVisitedStoresPreviewTopBar() {
    MyStoresTopBar()
}
