/*
 * Collapses a scaffold's bottom sheet from a coroutine, suspending while the sheet animates
 * closed.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.material.BottomSheetScaffoldState

private class CartBottomSheetCollapse(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState
) {
    suspend fun invoke() = bottomSheetScaffoldState.bottomSheetState.collapse()
}
