/*
 * Renders MyStoresContent for previews, passing the given modifier, false, an empty list and
 * previewStores by position.
 */
package se.valsanix.handla.stores.mystores

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun VisitedStoresOnlyPreviewContent(modifier: Modifier) {
    MyStoresContent(
        modifier,
        false,
        emptyList(),
        previewStores,
    )
}
