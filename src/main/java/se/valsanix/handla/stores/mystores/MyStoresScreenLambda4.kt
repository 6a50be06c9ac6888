package se.valsanix.handla.stores.mystores

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MyStoresScreenLambda4(it: Modifier) {
    // Passes false and an empty third list, with previewStores fourth.
    MyStoresContent(
        it,
        false,
        emptyList(),
        previewStores,
    )
}
