/*
 * Builds Swedish accessibility text for recipe ratings, and mentions the user's own rating only
 * when it is above zero.
 */
package se.valsanix.ids.common

object RecipeRatingsAccessibility {
    /**
     * A non-null ratingText is used as given; otherwise only a rating of 1 takes the singular
     * form.
     */
    fun getRatingText(ratingText: String?, userRating: Int) =
        ratingText ?: if (userRating == 1) "Ditt betyg är $userRating stjärna." else "Ditt betyg är $userRating stjärnor."

    fun getAccessibilityLabel(
        ratingText: String?,
        userRating: Int,
        averageRating: Float,
        numberOfUserRatings: Int,
    ) = if (userRating > 0) {
        "${getRatingText(ratingText, userRating)} Medelbetyget är $averageRating med $numberOfUserRatings röster. Klicka för att rösta."
    } else {
        "Receptet har $averageRating av 5 stjärnor. Klicka för att rösta."
    }
}
