/*
 * Placement block of the tablet card. It lets the measurer place each measurable using the
 * placeables it produced while measuring.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.constraintlayout.compose.Measurer2

class RecipeCardTabletPlacement(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: MutableMap<Measurable, Placeable>) : Function1<PlacementScope, Unit> {
    override fun invoke(placementScope: PlacementScope) {
        // This relies on the map from the matching measure pass; placing with stale placeables
        // would position outdated measurements.
        with(this.measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
