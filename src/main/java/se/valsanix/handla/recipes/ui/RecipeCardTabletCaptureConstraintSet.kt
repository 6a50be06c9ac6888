/*
 * Snapshots the constraints currently built in a ConstraintLayoutScope and routes them: the first
 * snapshot seeds the start and end states, and every later one goes to a channel for whoever
 * collects it.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * The first constraint set becomes both start and end; later ones are sent through the channel.
 */
class RecipeCardTabletCaptureConstraintSet(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>) : Function0<Unit> {
    override fun invoke() {
        // The container is cloned so the snapshot keeps its values when the scope is reset and
        // rebuilt on the next composition.
        val set = RawConstraintSet(this.scope.containerObject.clone())
        if (this.start.value == null || this.end.value == null) {
            this.start.value = set
            this.end.value = this.start.value
        } else {
            // trySend does not suspend and its result is ignored, so a set the channel cannot
            // accept is dropped.
            channel.trySend(set)
        }
    }
}
