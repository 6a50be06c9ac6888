/*
 * Measures a ConstraintLayout by passing its children and incoming constraints to the measurer,
 * which fills a fresh placeable map and returns the layout size. The same map and measurables go
 * to a ConstraintLayoutPlacement, which later lays the children out through the measurer. Measure
 * reads contentTracker and remeasureRequesterState, so a write from the content or a toggle from
 * ConstraintLayoutRemeasure leads back here.
 */
package se.valsanix.handla.recipes.collections

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

/**
 * Measure policy of the saved recipes card's ConstraintLayout.
 */
internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
)
    : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is made for each pass; performMeasure fills it, and the placement block reads
        // it back.
        val placeableMap: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Read so that measuring is repeated when the content changes
        contentTracker.value
        // The returned size is the one passed to layout, so the layout takes the size the measurer
        // computed.
        val intSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Read so that a remeasure request triggers measuring again
        remeasureRequesterState.value
        // Only the size is set here; the children are placed later, when the placement block runs.
        return layout(
            intSize.width,
            intSize.height,
            placementBlock = ConstraintLayoutPlacement(measurer, measurables, placeableMap)
        )
    }
}
