/*
 * Forces a fresh measure. Flipping the boolean invalidates EmptyHistoryCardMeasurePolicy, which
 * reads it, and knownDirty flags the constraint set for re-evaluation.
 */
package se.valsanix.handla.bonus.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class EmptyHistoryCardRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
