/*
 * Holds a slider's label, current value, bounds and step count.
 */
package se.valsanix.handla.utils.debugsettings.components

data class SliderConfig(
    val label: String,
    val currentValue: Float,
    val minValue: Float,
    val maxValue: Float,
    val steps: Int = 0,
)
