/*
 * Binds a fixed rating to a no-argument click callback that forwards it as a rating-click event.
 */
package se.valsanix.mss.ui.external.feedback

import se.valsanix.mss.feedback.FeedbackRating

class FeedbackRatingClick(
    private val onEvent: (IcaFeedbackEvent) -> Unit,
    private val feedbackRating: FeedbackRating,
) : () -> Unit {
    override fun invoke() {
        onEvent(IcaFeedbackEvent.OnRatingClick(feedbackRating))
    }
}
