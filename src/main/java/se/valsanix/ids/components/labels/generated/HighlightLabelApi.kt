/*
 * Stores the HighlightLabel call signature as trimmed text, where text and labelColorType show
 * types instead of default values.
 */
package se.valsanix.ids.components.labels.generated

object HighlightLabelApi {
    val signature = """
        HighlightLabel(
            modifier = Modifier,
            text: String,
            icon = null,
            size = Size,
            labelColorType: LabelColorType,
            accessibilityLabel = "",
            direction = LabelDirection
        )
        """.trimIndent()
}
