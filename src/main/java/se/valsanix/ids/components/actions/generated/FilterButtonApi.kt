/*
 * Holds a text copy of the FilterButton call signature, which takes isSelected and a
 * FilterButtonState instead of a ButtonVariant.
 */
package se.valsanix.ids.components.actions.generated

internal object FilterButtonApi {
    /*Extracted from FilterButton::signature*/
    public val signature: String =
        """
        FilterButton(
            modifier = Modifier,
            text: String,
            isSelected: Boolean,
            size = Size,
            isLoading = false,
            accessibilityLabel = null,
            buttonState = FilterButtonState,
            onClick: {}
        )
        """.trimIndent()

}
