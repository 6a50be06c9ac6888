package se.valsanix.handla.recipes.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Flips the remeasure flag and marks the constraint set as dirty.
 */
class RecipeCardTabletRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        val state = this.remeasureRequesterState
        state.value = !this.remeasureRequesterState.value
        this.constraintSet.knownDirty = true
    }
}
