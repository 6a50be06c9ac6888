/*
 * Lists each user action that the feedback sheet passes to
 * FeedbackModalBottomSheetViewModel.onEvent, which handles all seven cases.
 */
package se.valsanix.mss.ui.external.feedback

import se.valsanix.mss.feedback.FeedbackRating

sealed class IcaFeedbackEvent {
    object OnDismissClick : IcaFeedbackEvent()
    data class OnRatingClick(val rating: FeedbackRating) : IcaFeedbackEvent()
    object OnTechnicalIssueYesClick : IcaFeedbackEvent()
    object OnTechnicalIssueNoClick : IcaFeedbackEvent()
    /**
     * Sent on each edit, and the view model keeps only the latest value.
     */
    data class OnUserTextChanged(val userText: String) : IcaFeedbackEvent()
    data class OnUploadLogChanged(val shouldUploadLog: Boolean) : IcaFeedbackEvent()
    data class OnSendClick(val feedbackText: String) : IcaFeedbackEvent()
}
