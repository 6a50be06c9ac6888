/*
 * Measures by handing the solved constraint set to Measurer2. performMeasure fills the placeables
 * map from the incoming constraints, and the placement block then positions those same placeables
 * with performLayout. It reads contentTracker and remeasureRequesterState inside measure, so the
 * pass is subscribed to both states.
 */
package se.valsanix.handla.shoppinglists.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Unit>,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = mutableMapOf<Measurable, Placeable>()
        // The value is discarded; reading it here makes writes from ConstraintLayoutContent re-run
        // this measure.
        contentTracker.value
        val size = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet, // Get the current ConstraintSet
                measurables,
                placeables,
                optimizationLevel
            )
        }
        // This read is also made only for its subscription, so writing this state forces a new
        // measure.
        remeasureRequesterState.value
        return layout(
            width = size.width,
            height = size.height, placementBlock = {
                with(measurer) {
                    // Uses the placeables map that performMeasure filled earlier in the same call.
                    performLayout(measurables, placeables)
                }
            }
        )
    }
}
