package se.valsanix.handla.recipes.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Sends the current constraint set through the channel, which drives
 * the rest of the animation. The first one is used as both start and end.
 */
class RecipeCardTabletRatingContent(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,

) : Function0<Unit> {
    override fun invoke() {
        val nextState = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = nextState
            end.value = start.value
        } else {
            channel.trySend(nextState)
        }
    }
}
