/*
 * Renders a debug-settings section with two labelled buttons, each sending a fixed
 * DebugSettingsEvent to the caller's onEvent handler; the section keeps no state of its own.
 */
package se.valsanix.handla.utils.debugsettings.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import se.valsanix.handla.utils.debugsettings.DebugSettingsEvent
import se.valsanix.handla.utils.debugsettings.components.ButtonRow

@Composable
fun MiscellaneousSection(
    modifier: Modifier = Modifier,
    onEvent: (DebugSettingsEvent) -> Unit
) {
    ExpandedContent {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The modifier given to the Column is passed to each row too, so any padding or size
            // in it applies at both levels.
            ButtonRow(modifier, "Show shimmer", "Show", {onEvent(DebugSettingsEvent.ShowShimmerPreview)})
            ButtonRow(modifier, "Clear offers cache", "Clear", { onEvent(DebugSettingsEvent.ClearOffersCache) })
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MiscellaneousSectionPreview() {
    // The no-op handler means button taps in the preview do nothing.
    MiscellaneousSection(
        onEvent = {}
    )
}
