/*
 * Keeps the MetaLabel call signature as indentation-trimmed text, listing each parameter with its
 * default or type.
 */
package se.valsanix.ids.components.labels.generated

object MetaLabelApi {
    val signature = """
        MetaLabel(
            modifier = Modifier,
            text: String,
            icon = null,
            size = Size,
            sizeRestraintFactor = 0f,
            accessibilityLabel = ""
        )
        """.trimIndent()
}
