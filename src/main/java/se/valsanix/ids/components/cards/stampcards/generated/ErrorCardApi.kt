/*
 * Holds the ErrorCard call signature as text, with the raw literal's shared indentation trimmed.
 */
package se.valsanix.ids.components.cards.stampcards.generated

internal object ErrorCardApi {
    val signature: String =
        """
        ErrorCard(
            modifier = Modifier,
            title = "",
            message = ""
        )
        """.trimIndent()
}
