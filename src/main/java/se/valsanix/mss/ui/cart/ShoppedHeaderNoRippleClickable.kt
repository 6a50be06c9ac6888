/*
 * Adds a click handler to the shopped header's modifier that shows no ripple and runs the empty
 * ShoppedHeaderNoRippleClickableAction when tapped.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Makes the modifier clickable without any indication.
class ShoppedHeaderNoRippleClickable {

	@Composable
	operator fun invoke(composedModifier: Modifier): Modifier {
		// Remembered so one interaction source lasts across recompositions, which needs a
		// composition context such as a composed factory.
		val interactionSource = remember { MutableInteractionSource() }
		return composedModifier.clickable(
			interactionSource = interactionSource,
			indication = null,
			onClick = ShoppedHeaderNoRippleClickableAction()
		)
	}
}
