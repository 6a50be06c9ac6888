/*
 * Builds the same switch content as CardsSwitchConstraintLayout3, a circular thumb with the
 * "thumb" layout id and a fading check icon with the "icon" layout id, as a plain composable
 * function of composer and change flags. It takes no tracker, strategy or composition source. Its
 * invoke only forwards the composer and the caller's change flags to the content lambda.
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
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp

/**
 * Only isChecked is fixed when the object is built; both State values are read each time the
 * content runs.
 */
class CardsSwitchConstraintLayout6(
    private val thisOutlinedButton: RowScope,
    private val isChecked: Boolean,
    private val thumbSize: State<Dp>,
    private val thumbBackgroundColor: State<Color>
) : Function2<Composer, Int, Unit> {

    // Thumb and check icon of the switch
    private val content: @Composable () -> Unit = {
        Box(Modifier
            .layoutId("thumb")
            .size(size = thumbSize.value)
            .background(color = thumbBackgroundColor.value, shape = CircleShape))

        thisOutlinedButton.AnimatedVisibility(visible = isChecked, modifier = Modifier.layoutId("icon"), enter = fadeIn(), exit = fadeOut(), label = "checkVisibility") {
            // The icon is shown only while isChecked is true, fading in on entry and out on exit.
            Icon(imageVector = Icons.Filled.Check, contentDescription = null)
        }
    }

    /**
     * Unlike CardsSwitchConstraintLayout3, which passes 0, this forwards the caller's changed
     * flags unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Composable lambdas take the composer and change flags as extra arguments
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
