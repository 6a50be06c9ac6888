/*
 * Hides the given bottom sheet and suspends until the hide finishes.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
