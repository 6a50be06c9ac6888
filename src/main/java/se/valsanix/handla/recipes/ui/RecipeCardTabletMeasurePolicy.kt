/*
 * Measure policy of the tablet card. It collects placeables into a new map while the measurer
 * solves the constraint set, reports the solved size, and hands the map to
 * RecipeCardTabletPlacement for positioning. The content tracker and the remeasure flag are read
 * inside measure so that changes to either can cause a new measure.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class RecipeCardTabletMeasurePolicy(private val contentTracker: MutableState<Unit>, private val measurer: Measurer2, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Insertion order is kept. The map exists for one measure and placement pass only.
        val linkedHashMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that measuring is redone when the content changes
        contentTracker.value
        // performMeasure measures the children into the map and returns the overall size under the
        // given constraints.
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, linkedHashMap, optimizationLevel)
        // Read so that a remeasure request triggers measuring again
        remeasureRequesterState.value
        // The size reported here is the one the solver returned.
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = RecipeCardTabletPlacement(measurer, measurables, linkedHashMap)
        )
    }
}
