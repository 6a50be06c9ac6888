/*
 * Suspends until the given shopping cart bottom sheet finishes collapsing; null is not accepted.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
private suspend fun collapseShoppingCartBottomSheet(sheetState: BottomSheetState) {
    sheetState.collapse()
}
