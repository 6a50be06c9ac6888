package se.valsanix.handla.recipes.collections

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.constraintlayout.compose.Measurer2

/**
 * Placement block of the saved recipes card's ConstraintLayout; places the measured
 * children through the measurer.
 */
internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Function1<PlacementScope, kotlin.Unit> {
    override fun invoke(scope: PlacementScope) {
        with(this.measurer) {
            // Must get the same placeableMap that performMeasure filled, or children without a
            // placeable are not placed.
            scope.performLayout(this@ConstraintLayoutPlacement.measurables, this@ConstraintLayoutPlacement.placeableMap)
        }
    }
}
