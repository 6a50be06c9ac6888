/*
 * Host callback that the review sheet uses to request a follow-up.
 */
package se.valsanix.handla.happyreview

interface DismissListener {

    fun onDismissHappyReview(showSnackBar: Boolean, showHappyReviewPrompt: Boolean)

}
