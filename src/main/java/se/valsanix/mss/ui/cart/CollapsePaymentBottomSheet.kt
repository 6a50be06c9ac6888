/*
 * Suspends until the payment bottom sheet collapses; a null sheet state does nothing.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
private suspend fun collapsePaymentBottomSheet(sheetState: BottomSheetState?) {
    sheetState?.collapse()
}
