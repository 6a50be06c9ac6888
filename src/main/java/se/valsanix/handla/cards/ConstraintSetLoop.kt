package se.valsanix.handla.cards

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Runs until the channel is closed. Each accepted set is animated towards, and progress alternates
 * between ending at 1 and ending at 0.
 */
internal suspend fun constraintSetLoop(
    channel: Channel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>
) {
    // animateTo suspends this loop, so sets sent during an animation wait in the channel.
    for (new in channel) {
        // Skip ahead to the most recently queued constraint set, if there is one
        val mostRecentValue = channel.tryReceive()
        val value = mostRecentValue.getOrNull() ?: new
        // Dont rerun the animation if the values havent changed
        if (value != if (direction.intValue == 1) startConstraint.value else endConstraint.value) {
            // Set the constraint that we are animating towards
            if (direction.intValue == 1) {
                // With direction 1, progress starts from 0 where the start set applies, so the new
                // set becomes the end and the animation runs 0 → 1.
                endConstraint.value = value
            } else {
                startConstraint.value = value
            }
            // Start the new animation
            progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)
            // Then swap the direction
            direction.intValue = if (direction.intValue == 1) 0 else 1
            // Called only after an animation has run, not for skipped duplicates.
            finishedAnimationListener?.invoke()
        }
    }
}
