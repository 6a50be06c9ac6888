/*
 * Holds the state of a feedback bottom sheet and turns its UI events into calls on
 * feedbackManager. Rating and type are Compose state that the sheet reads, while the free text and
 * the log flag are plain fields filled by change events. Each rating or issue answer is reported
 * at once in a coroutine. Submitting or dismissing clears all four values after the manager call
 * returns.
 */
package se.valsanix.mss.ui.external.feedback

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.feedback.FeedbackRating
import se.valsanix.mss.feedback.FeedbackType
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel

class FeedbackModalBottomSheetViewModel : IcaDevSettingsPanelViewModel(), AppComponent.Injectable {

    /**
     * Compose state with a private setter, so the sheet recomposes when a rating is picked, but
     * only this class can change it.
     */
    var givenFeedbackRating: FeedbackRating by mutableStateOf(FeedbackRating.None)
        private set

    var givenFeedbackType: FeedbackType by mutableStateOf(FeedbackType.None)
        private set

    /**
     * These are plain fields, not Compose state, because they only feed the final submit and need
     * not redraw the sheet.
     */
    private var userText: String = ""
    private var shouldUploadLog = false

    fun onEvent(event: IcaFeedbackEvent) {
        when (event) {
            is IcaFeedbackEvent.OnDismissClick -> {
                // if the user closes it without selecting anything
                if (givenFeedbackRating == FeedbackRating.None && givenFeedbackType == FeedbackType.None) {
                    dismissFeedback()
                } else {
                    // Once a rating or an issue answer exists, closing still submits it, but
                    // without the text or the log choice.
                    submitUserGivenFeedback(basicFeedbackOnly = true)
                }
            }
            is IcaFeedbackEvent.OnRatingClick -> {
                givenFeedbackRating = event.rating
                // A rating is always reported as SuccessfulTrip, though givenFeedbackType itself
                // is left unchanged here.
                setUserGivenFeedbackTypeAndRating(FeedbackType.SuccessfulTrip, event.rating)
            }
            is IcaFeedbackEvent.OnSendClick -> submitUserGivenFeedback(basicFeedbackOnly = false)
            is IcaFeedbackEvent.OnTechnicalIssueYesClick -> {
                givenFeedbackType = FeedbackType.TechnicalIssue
                // Issue answers are reported with the rating None.
                setUserGivenFeedbackTypeAndRating(feedbackType = givenFeedbackType, feedbackRating = FeedbackRating.None)
            }
            is IcaFeedbackEvent.OnTechnicalIssueNoClick -> {
                givenFeedbackType = FeedbackType.AbortedTrip
                setUserGivenFeedbackTypeAndRating(feedbackType = givenFeedbackType, feedbackRating = FeedbackRating.None)
            }
            is IcaFeedbackEvent.OnUploadLogChanged -> shouldUploadLog = event.shouldUploadLog
            is IcaFeedbackEvent.OnUserTextChanged -> userText = event.userText
        }
    }

    private fun setUserGivenFeedbackTypeAndRating(feedbackType: FeedbackType, feedbackRating: FeedbackRating) {
        viewModelScope.launch {
            feedbackManager.userFeedbackTypeAndRating(feedbackType, feedbackRating)
        }
    }

    private fun resetUserFeedback() {
        givenFeedbackType = FeedbackType.None
        givenFeedbackRating = FeedbackRating.None
        userText = ""
        shouldUploadLog = false
    }

    private fun submitUserGivenFeedback(basicFeedbackOnly: Boolean) {
        viewModelScope.launch {
            if (basicFeedbackOnly) {
                feedbackManager.submitFeedback()
            } else {
                // Blank text such as "  " is sent as null, and the log flag is false unless
                // OnUploadLogChanged set it.
                feedbackManager.submitFeedback(userText.ifBlank { null }, shouldUploadLog)
            }
            // Reset runs only after the manager call returns, so the sheet keeps the entered
            // values until then.
            resetUserFeedback()
        }
    }

    /**
     * Public, so callers can dismiss directly without going through onEvent.
     */
    fun dismissFeedback() {
        viewModelScope.launch {
            feedbackManager.dismissFeedback()
            resetUserFeedback()
        }
    }
}
