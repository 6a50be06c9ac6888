/*
 * Makes an element clickable with no ripple and a click handler that does nothing.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * composed gives each modified element its own remembered interaction source, and remember only
 * works inside composition.
 */
internal fun Modifier.cartNoRippleClickable(): Modifier = composed {
    this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = CartNoRippleClickableAction()
    )
}
