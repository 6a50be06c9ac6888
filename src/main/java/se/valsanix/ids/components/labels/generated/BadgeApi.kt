/*
 * Holds the Badge component's call signature as multi-line text, with the shared leading
 * indentation removed by trimIndent.
 */
package se.valsanix.ids.components.labels.generated

object BadgeApi {
    val signature = """
        Badge(
            modifier = Modifier,
            text = "",
            size = Size,
            isIndicator = false,
            badgeType = BadgeType,
            badgeVariant = BadgeVariant,
            badgePosition = BadgePosition
        )
        """.trimIndent()
}
