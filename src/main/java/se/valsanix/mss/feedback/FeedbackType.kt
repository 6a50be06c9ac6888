/*
 * Fixed set of feedback types, each carrying the integer id used by toFeedbackType.
 */
package se.valsanix.mss.feedback

sealed class FeedbackType(val id: Int) {
    object None : FeedbackType(0)
    object SuccessfulTrip : FeedbackType(1)
    object AbortedTrip : FeedbackType(2)
    object TechnicalIssue : FeedbackType(3)
}
