/*
 * Measures and places ConstraintLayout children through a shared Measurer2: performMeasure solves
 * the constraint set and fills a placeable map, then the layout block passes that same map to
 * performLayout. Reading the two state objects during measurement subscribes this pass to them, so
 * a change to either one triggers a remeasure.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A new map is made on every call; performMeasure fills it and the placement block below
        // reads it, so both steps must share this one map.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()
        // The value is discarded; the read alone ties this measurement to changes in the content
        // tracker.
        contentTracker.value
        val size: IntSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel,
            )
        remeasureRequesterState.value // Read in order to request remeasure
        return layout(size.width, size.height) { measurer.performLayout(this, measurables, placeables) }
    }
}
