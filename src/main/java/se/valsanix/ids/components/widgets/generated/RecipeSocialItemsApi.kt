/*
 * Holds the RecipeSocialItems signature as trimmed text; averageRating and isCommentCountOn are
 * the only parameters without defaults, and the list joins the rating parameters with the comment
 * ones.
 */
package se.valsanix.ids.components.widgets.generated

object RecipeSocialItemsApi {
  val signature: String = """
      RecipeSocialItems(
          modifier = Modifier,
          userRating = 0,
          averageRating: Float,
          commentCount = 0,
          size = Size,
          isCommentCountOn: Boolean,
          autoWrap = false,
          ratingText = null,
          numberOfUserRatings = 0,
          userRatingOnly = false,
          climateData = null,
          isNonInteractive = false,
          accessibilityLabel = null,
          onClick = {}
      )
  """.trimIndent()
}
