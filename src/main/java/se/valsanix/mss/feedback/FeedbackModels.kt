/*
 * Converts stored integer codes back into feedback type and rating objects by comparing each code
 * with the id or rating of every case in turn. Any code that matches no case falls back to None
 * rather than failing.
 */
package se.valsanix.mss.feedback

internal fun Int.toFeedbackType() = when (this) {
    FeedbackType.None.id -> FeedbackType.None
    FeedbackType.SuccessfulTrip.id -> FeedbackType.SuccessfulTrip
    FeedbackType.AbortedTrip.id -> FeedbackType.AbortedTrip
    FeedbackType.TechnicalIssue.id -> FeedbackType.TechnicalIssue
    else -> FeedbackType.None
}

/**
 * Codes outside 0 to 5 map to None, so 7 or -1 both return FeedbackRating.None, the same result as
 * 0.
 */
internal fun Int.toFeedbackRating() = when (this) {
    FeedbackRating.None.rating -> FeedbackRating.None
    FeedbackRating.VeryDissatisfied.rating -> FeedbackRating.VeryDissatisfied
    FeedbackRating.Dissatisfied.rating -> FeedbackRating.Dissatisfied
    FeedbackRating.Neutral.rating -> FeedbackRating.Neutral
    FeedbackRating.Satisfied.rating -> FeedbackRating.Satisfied
    FeedbackRating.VerySatisfied.rating -> FeedbackRating.VerySatisfied
    else -> FeedbackRating.None
}
