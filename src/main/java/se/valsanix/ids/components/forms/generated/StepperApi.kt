/*
 * Keeps a Stepper call shape, parameters and defaults, as plain text in one raw string; nothing
 * here calls it.
 */
package se.valsanix.ids.components.forms.generated

object StepperApi {

    /**
     * The public API of the composable.
     */
    val signature = """Stepper(
    modifier = Modifier,
    size = Size,
    min = 0,
    max = 0,
    currentValue: Int,
    suffixPlural = "",
    suffixSingular = "",
    suffixToDisplay = "",
    useOnlyTertiary = false,
    onValueChange: {}
)"""

}
