package se.valsanix.mss.ui.external.feedback

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

internal class DismissFeedbackSheet(
    private val feedbackBottomSheetScaffoldState: ModalBottomSheetState,
    private val delayedEvent: MutableState<IcaFeedbackEvent?>,
) {
    suspend operator fun invoke() {
        // Remember the dismiss event so it can be delivered once the sheet is hidden
        delayedEvent.value = IcaFeedbackEvent.OnDismissClick
        // The event is stored before hiding, so it is already set when the hide finishes.
        feedbackBottomSheetScaffoldState.hide()
    }
}
