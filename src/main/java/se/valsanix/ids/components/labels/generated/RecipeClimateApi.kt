/*
 * Holds the RecipeClimate call signature as plain text, trimmed of its shared leading indentation.
 */
package se.valsanix.ids.components.labels.generated

object RecipeClimateApi {
    val signature = """
        RecipeClimate(
            modifier = Modifier,
            size = Size,
            climateData = ClimateData,
            accessibilityLabel = ""
        )
        """.trimIndent()
}
