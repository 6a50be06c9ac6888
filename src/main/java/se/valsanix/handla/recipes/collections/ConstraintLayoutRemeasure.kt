package se.valsanix.handla.recipes.collections

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Requests a remeasure of the saved recipes card's ConstraintLayout and marks its
 * constraint set as dirty.
 */
class ConstraintLayoutRemeasure (
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<kotlin.Unit> {
    override fun invoke() {
        // Flipping the value always changes it, so each call invalidates the measure policy's
        // read; assigning true would change it only once.
        this.remeasureRequesterState.value = !this.remeasureRequesterState.value
        // Marks the constraint set so it is rebuilt on the next measure.
        this.constraintSet.knownDirty = true
    }
}
