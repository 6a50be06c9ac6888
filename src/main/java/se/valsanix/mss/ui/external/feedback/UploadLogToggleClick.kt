/*
 * Click callback that flips a shared log-upload flag and reports the result.
 */
package se.valsanix.mss.ui.external.feedback

import androidx.compose.runtime.MutableState

class UploadLogToggleClick(
    private val onEvent: (IcaFeedbackEvent) -> Unit,
    private val isLogSelectedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The flag is flipped first, so the event carries the new value.
        isLogSelectedState.value = !isLogSelectedState.value
        onEvent(IcaFeedbackEvent.OnUploadLogChanged(isLogSelectedState.value))
    }
}
