package se.valsanix.handla.stores.mystores

import androidx.compose.runtime.Composable

@Composable
internal fun VisitedStoresOnlyPreviewTopBar() {
    // Same top bar call as SavedAndVisitedStoresPreviewTopBar; keep them in step.
    MyStoresTopBar()
}
