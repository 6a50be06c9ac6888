package se.valsanix.handla.stores.mystores

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MyStoresScreenLambda6(it: Modifier) {
    // Same call, but previewStores in both lists and a click handler that does nothing.
    MyStoresContent(
        it,
        false,
        previewStores,
        previewStores,
        onStoreClick = {},
    )
}
