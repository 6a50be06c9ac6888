/*
 * Measures and places the card's children through Measurer2. performMeasure applies the inline
 * constraint set and records a placeable per child in a map. The placement block then hands that
 * map to performLayout. Reading contentTracker and remeasureRequesterState inside measure means
 * writes from EmptyHistoryCardContent and EmptyHistoryCardRemeasure schedule a new pass.
 */
package se.valsanix.handla.bonus.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class EmptyHistoryCardMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A new map per pass: performMeasure fills it, and the placement lambda captures it for
        // performLayout.
        val map = mutableMapOf<Measurable, Placeable>()
        // The state reads make changes to them trigger a new measure.
        contentTracker.value
        val performMeasure = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, map, optimizationLevel)
        // Read after measuring, yet still inside measure, so a toggle still invalidates it.
        remeasureRequesterState.value
        // The reported size is exactly the width and height the measurer computed.
        return layout(performMeasure.width, performMeasure.height) { placeMeasurables(this, measurer, measurables, map) }
    }

    companion object {
        private fun placeMeasurables(placementScope: Placeable.PlacementScope, measurer: Measurer2, measurables: List<Measurable>, placeables: MutableMap<Measurable, Placeable>): Unit {
            measurer.performLayout(placementScope, measurables, placeables)
            return Unit
        }
    }
}
