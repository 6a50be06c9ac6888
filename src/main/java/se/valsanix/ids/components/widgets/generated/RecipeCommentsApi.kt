/*
 * Holds the RecipeComments signature as text, where commentCount is the only parameter without a
 * default.
 */
package se.valsanix.ids.components.widgets.generated

object RecipeCommentsApi {
  val signature: String = """
      RecipeComments(
          modifier = Modifier,
          commentCount: Int,
          size = Size,
          accessibilityLabel = ""
      )
  """.trimIndent()
}
