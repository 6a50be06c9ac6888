/*
 * Shows a circular up-chevron button that scales in and out with the visible flag and reports
 * clicks to the caller, which performs the scroll itself.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons

@Composable
fun ScrollToTopButton(visible: Boolean, scrollToTopClicked: () -> Unit) {
	Box(modifier = Modifier.padding(bottom = 0.dp),
		contentAlignment = Alignment.TopStart,) {
		// The scale animations run on each change of visible, and once the exit animation ends the
		// hidden button leaves the layout.
		AnimatedVisibility(visible = visible,
			enter = scaleIn(),
			exit = scaleOut()) {
			// The button has a fixed 48 dp size, and clicks pass straight to scrollToTopClicked.
			ButtonCircle(
			modifier = Modifier.size(48.dp),
				icon = R.drawable.chevron_up,
			variant = IcaButtons.ButtonVariant.SECONDARY,
			state = IcaButtons.ButtonState.DEFAULT,
			label = "Scrolla top",
			onClick = scrollToTopClicked
			)
		}
	}
}
