/*
 * Hides the bottom sheet, suspending until hide() returns, then marks the content Hidden.
 */
package se.valsanix.handla.cards

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

internal suspend fun CardsScreenHideSheet(
    sheetState: ModalBottomSheetState,
    sheetContentState: MutableState<TempFlowSheetState>
) {
    sheetState.hide()
    // Runs only after hide() returns, so a cancelled hide leaves this unchanged.
    sheetContentState.value = TempFlowSheetState.Hidden
}
