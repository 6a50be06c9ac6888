/*
 * Measures and places the switch's children by handing them to a Measurer2 with a fixed
 * ConstraintSet and optimization level. Reading contentTracker during measure links this policy to
 * the content that writes it.
 */
package se.valsanix.handla.cards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer2

class CardsSwitchConstraintLayout4(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new, empty map each pass: performMeasure fills it and performLayout reads it, so both
        // calls must get the same map.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Reading contentTracker makes content changes trigger a remeasure.
        contentTracker.value
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeables, optimizationLevel)
        // The width and height worked out by the measurer become this layout's size.
        return layout(size.width, size.height) {
            measurer.performLayout(this@layout, measurables, placeables)
        }
    }
}
