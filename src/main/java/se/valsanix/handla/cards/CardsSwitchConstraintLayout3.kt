/*
 * Builds the content of a switch inside a MotionLayout: a circular thumb whose size and colour
 * come from two State values, and a check icon that fades with isChecked. The layout calls invoke
 * with its scope and composer. invoke marks contentTracker, records the composition source in the
 * shared ref, then runs the content lambda with that composer. The layout finds the two children
 * by their "thumb" and "icon" layout ids.
 */
package se.valsanix.handla.cards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.MotionLayoutScope

/**
 * thumbSize and thumbBackgroundColor are read when the content runs, so each run uses their
 * current values, while isChecked is fixed when the object is built.
 */
class CardsSwitchConstraintLayout3(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val switchChanged: Int,
    private val thisOutlinedButton: RowScope,
    private val isChecked: Boolean,
    private val thumbSize: State<Dp>,
    private val thumbBackgroundColor: State<Color>
) : Function3<MotionLayoutScope, Composer, Int, Unit> {

    // Thumb and check icon of the switch
    private val content: @Composable () -> Unit = {
        Box(Modifier
            .layoutId("thumb")
            .size(size = thumbSize.value)
            .background(color = thumbBackgroundColor.value, shape = CircleShape))

        thisOutlinedButton.AnimatedVisibility(visible = isChecked, modifier = Modifier.layoutId("icon"), enter = fadeIn(), exit = fadeOut(), label = "checkVisibility") {
            // A null description marks the check as decorative for accessibility services.
            Icon(imageVector = Icons.Filled.Check, contentDescription = null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        motionScope: MotionLayoutScope,
        composer: Composer,
        changed: Int
    ) {
        // Writes the tracker on every invoke, before the content runs;
        // CardsSwitchConstraintLayout4 reads a tracker of the same type while measuring.
        contentTracker.value = Unit

        // Record composition source for invalidations
        if (invalidationStrategy.onObservedStateChange == null &&
            compositionSource.value == CompositionSource.Unknown) {
            // Set only when the ref is still Unknown and the strategy has no onObservedStateChange
            // callback, so the first qualifying call decides and later calls leave it as is.
            compositionSource.value = CompositionSource.Content
        }

        // Composable lambdas take the composer and change flags as extra arguments
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
