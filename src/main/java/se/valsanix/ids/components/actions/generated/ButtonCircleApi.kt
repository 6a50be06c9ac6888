/*
 * Holds a text copy of the ButtonCircle call signature, which takes an icon and no text.
 * trimIndent strips the shared leading indentation.
 */
package se.valsanix.ids.components.actions.generated

internal object ButtonCircleApi {
    /*Extracted from ButtonCircle::signature*/
    public val signature: String =
        """
        ButtonCircle(
            modifier = Modifier,
            icon: Int,
            size = Size,
            isLoading = false,
            accessibilityLabel = null,
            buttonState = ButtonState,
            buttonVariant = ButtonVariant,
            onClick: {}
        )
        """.trimIndent()

}
