/*
 * Adds a click handler whose ripple can be bounded, unbounded or turned off, built inside composed
 * so each modified element gets its own state.
 */
package se.valsanix.ids.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableModifier(
    bounded: Boolean,
    shouldRipple: Boolean = true,
    onClick: () -> Unit
): Modifier =
    composed {
        // remember keeps one source across recompositions, so an ongoing press isn't lost.
        val source = remember { MutableInteractionSource() }

        val indication =
            if (shouldRipple) {
                ripple(bounded = bounded)
            } else {
                // A null indication gives clicks with no visual feedback.
                null
            }

        clickable(interactionSource = source, indication = indication, onClick = { onClick() })
    }
