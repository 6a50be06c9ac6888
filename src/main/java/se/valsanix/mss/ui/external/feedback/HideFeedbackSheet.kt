/*
 * Callable wrapper that hides the feedback bottom sheet, suspending until its hide animation
 * finishes.
 */
package se.valsanix.mss.ui.external.feedback

import androidx.compose.material.ModalBottomSheetState

internal class HideFeedbackSheet(
    private val feedbackBottomSheetScaffoldState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        feedbackBottomSheetScaffoldState.hide()
    }
}
