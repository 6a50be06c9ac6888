/*
 * Keeps the IcaRadioButton call shape, parameters and defaults, as plain text in one raw string;
 * nothing here calls it.
 */
package se.valsanix.ids.components.forms.generated

object IcaRadioButtonApi {

    /**
     * The public API of the composable.
     */
    val signature = """IcaRadioButton(
    modifier = Modifier,
    id = null,
    label = null,
    isSelected: Boolean,
    isEnabled = false,
    textStyle = null,
    accessibilityLabel = null,
    onSelect: {}
)"""

}
