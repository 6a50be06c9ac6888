/*
 * Holds a text copy of the IcaButton call signature. trimIndent drops the blank first and last
 * lines and the shared eight-space indent.
 */
package se.valsanix.ids.components.actions.generated

internal object IcaButtonApi {
/*Extracted from IcaButton::signature*/
public val signature: String =
    """
        IcaButton(
            modifier = Modifier,
            text: String,
            icon = null,
            size = Size,
            isLoading = false,
            accessibilityLabel = null,
            buttonState = ButtonState,
            buttonVariant = ButtonVariant,
            onClick: {}
        )
        """.trimIndent()

}
