package se.valsanix.ids.components.forms.generated

/**
 * isChecked and onSwitch are the only entries listed without a default.
 */
object IcaSwitchButtonApi {

    /**
     * The public API of the composable.
     */
    val signature = """IcaSwitchButton(
    modifier = Modifier,
    isChecked: Boolean,
    isEnabled = false,
    description = null,
    accessibilityLabel = null,
    onSwitch: {}
)"""

}
