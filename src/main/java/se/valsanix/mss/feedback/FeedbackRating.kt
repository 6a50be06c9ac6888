/*
 * Fixed set of feedback ratings, each tied to an integer score from 0 (None) to 5.
 */
package se.valsanix.mss.feedback

sealed class FeedbackRating(val rating: Int) {
    object None : FeedbackRating(0)
    object VeryDissatisfied : FeedbackRating(1)
    object Dissatisfied : FeedbackRating(2)
    object Neutral : FeedbackRating(3)
    object Satisfied : FeedbackRating(4)
    object VerySatisfied : FeedbackRating(5)
}
