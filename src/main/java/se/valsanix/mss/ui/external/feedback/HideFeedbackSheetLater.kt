/*
 * Invoking it hides the feedback bottom sheet, suspending the caller until the sheet is hidden.
 */
package se.valsanix.mss.ui.external.feedback

import androidx.compose.material.ModalBottomSheetState

internal class HideFeedbackSheetLater(
    private val feedbackBottomSheetScaffoldState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        feedbackBottomSheetScaffoldState.hide()
    }
}
