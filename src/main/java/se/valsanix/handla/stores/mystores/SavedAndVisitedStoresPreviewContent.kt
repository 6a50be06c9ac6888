package se.valsanix.handla.stores.mystores

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun SavedAndVisitedStoresPreviewContent(modifier: Modifier) {
    // Same call as VisitedStoresOnlyPreviewContent, but previewStores in both lists and a click
    // handler that does nothing.
    MyStoresContent(
        modifier,
        false,
        previewStores,
        previewStores,
        onStoreClick = {},
    )
}
