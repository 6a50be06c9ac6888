/*
 * Resets the shared sheet content to Hidden only when both the current and target values are
 * Hidden, so a sheet that is still animating keeps its content.
 */
package se.valsanix.handla.cards

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState

fun ModalBottomSheetState.hideSheetIfHidden(sheetContentState: MutableState<TempFlowSheetState>) {
    if (currentValue == ModalBottomSheetValue.Hidden
        && targetValue == ModalBottomSheetValue.Hidden
    ) {
        sheetContentState.value = TempFlowSheetState.Hidden
    }
}
