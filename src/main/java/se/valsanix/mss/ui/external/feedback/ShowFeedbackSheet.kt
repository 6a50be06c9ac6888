/*
 * Invoking it shows the feedback bottom sheet, suspending the caller until the show animation
 * completes.
 */
package se.valsanix.mss.ui.external.feedback

import androidx.compose.material.ModalBottomSheetState

internal class ShowFeedbackSheet(
    private val feedbackBottomSheetScaffoldState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        feedbackBottomSheetScaffoldState.show()
    }
}
