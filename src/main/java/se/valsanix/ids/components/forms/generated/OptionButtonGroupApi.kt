/*
 * Keeps an OptionButtonGroup call shape, parameters and defaults, as plain text in one raw string;
 * nothing here calls it.
 */
package se.valsanix.ids.components.forms.generated

object OptionButtonGroupApi {

    /**
     * The public API of the composable.
     */
    val signature = """OptionButtonGroup(
    modifier = Modifier,
    size: Size,
    labels: List,
    labelSelected: String,
    isEnabled = false,
    equalizePills = false,
    groupAccessibilityLabel = null,
    onSelect = {}
)"""

}
