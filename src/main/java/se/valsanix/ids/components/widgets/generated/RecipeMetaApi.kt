/*
 * Holds the RecipeMeta signature as trimmed text; time, level and quantity all default to null.
 */
package se.valsanix.ids.components.widgets.generated

object RecipeMetaApi {
  val signature: String = """
      RecipeMeta(
          modifier = Modifier,
          size = Size,
          time = null,
          level = null,
          quantity = null,
          accessibilityLabel = ""
      )
  """.trimIndent()
}
