/*
 * Each call copies the layout scope's current container into a RawConstraintSet; the first copy
 * seeds both the start and end states, and later copies are offered to the channel instead.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class RecipeCardConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // While either state is null, both get the same set, so every later call takes the channel
        // branch; trySend does not suspend and drops the set if the channel can't take it.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            channel.trySend(constraintSet)
        }
    }
}
