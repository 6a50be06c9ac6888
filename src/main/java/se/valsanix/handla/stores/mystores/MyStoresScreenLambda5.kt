package se.valsanix.handla.stores.mystores

import androidx.compose.runtime.Composable

@Composable
internal fun MyStoresScreenLambda5() {
    // Same top bar call as the other top bar lambda; keep them in step.
    MyStoresTopBar()
}
