/*
 * Keeps the OptionButton call shape, parameters and defaults, as plain text in one raw string;
 * nothing here calls it.
 */
package se.valsanix.ids.components.forms.generated

object OptionButtonApi {

    /**
     * The public API of the composable.
     */
    val signature = """OptionButton(
    modifier = Modifier,
    id = null,
    label = null,
    isSelected: Boolean,
    isEnabled: Boolean,
    size: Size,
    accessibilityLabel = null,
    onSelect = {}
)"""

}
