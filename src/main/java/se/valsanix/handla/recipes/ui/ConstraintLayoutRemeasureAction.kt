/*
 * Requests a fresh ConstraintLayout measurement by flipping the boolean state that the measure
 * policy reads, and marks the constraint set dirty so it is rebuilt.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value // request remeasure
        constraintSet.setKnownDirty(true)
    }
}
