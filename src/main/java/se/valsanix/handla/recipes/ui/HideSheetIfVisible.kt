/*
 * Hides the bottom sheet, but only when it is currently visible.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetIfVisible(sheetState: ModalBottomSheetState) {
    if (sheetState.isVisible) {
        sheetState.hide()
    }
}
