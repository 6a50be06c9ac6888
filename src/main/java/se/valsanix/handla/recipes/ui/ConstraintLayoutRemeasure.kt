package se.valsanix.handla.recipes.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

// Flips the state so the layout is measured again, and marks the constraint set as dirty
class ConstraintLayoutRemeasureLambda(
    private val mutableState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Only the change matters: toggling always yields a new value, so the layout remeasures.
        mutableState.value = !mutableState.value
        constraintSet.setKnownDirty(true)
    }
}
