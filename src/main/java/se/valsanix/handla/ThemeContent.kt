/*
 * Renders the debug settings panel full screen inside the app theme. It is an extension on
 * AnimatedVisibilityScope so a caller can animate it in and out. The content is padded past the
 * system bars and reads the activity's urgent view model. Closing the panel sends a closed event
 * back to that same view model, which owns the panel's state.
 */
package se.valsanix.handla

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.handla.utils.debugsettings.DebugSettings
import se.valsanix.handla.utils.debugsettings.IcaDevSettingPanelEvent

internal class ThemeContent(private val activity: MainActivity) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        IcaTheme { _ ->
            DebugSettings(
                modifier = Modifier.fillMaxSize(),
                contentModifier = Modifier
                    .systemBarsPadding()
                    .padding(start = 10.dp, top = 16.dp, end = 10.dp),
                viewModel = activity.urgentViewModel,
                showClose = true
            ) {
                // This trailing lambda is the close callback; hiding the panel is left to how the
                // view model handles this event.
                activity.urgentViewModel.onEvent(IcaDevSettingPanelEvent.OnDevSettingsClosed)
            }
        }
    }
}
