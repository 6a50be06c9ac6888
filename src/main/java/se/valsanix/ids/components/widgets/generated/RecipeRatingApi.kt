/*
 * Holds the RecipeRating signature as text, with trimIndent stripping the shared indentation;
 * averageRating is the only parameter given without a default.
 */
package se.valsanix.ids.components.widgets.generated

object RecipeRatingApi {
  val signature: String = """
      RecipeRating(
          modifier = Modifier,
          userRating = 0,
          averageRating: Float,
          size = Size,
          ratingText = null,
          numberOfUserRatings = 0,
          userRatingOnly = false,
          isNonInteractive = false,
          accessibilityLabel = "",
          onRatingClicked = {}
      )
  """.trimIndent()
}
