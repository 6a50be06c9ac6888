/*
 * Keeps the IcaCheckBox call shape, parameters and defaults, as plain text in one raw string;
 * nothing here calls it.
 */
package se.valsanix.ids.components.forms.generated

object IcaCheckBoxApi {

    /**
     * The public API of the composable.
     */
    val signature = """IcaCheckBox(
    modifier = Modifier,
    label = null,
    state: ToggleableState,
    isEnabled = false,
    isTriStateEnabled = false,
    accessibilityLabel = null,
    onStateChange: {}
)"""

}
