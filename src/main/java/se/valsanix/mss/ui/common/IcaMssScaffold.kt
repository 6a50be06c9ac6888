/*
 * Lays out screen content above an optional urgent message, inside a box that fills the height and
 * is padded for the navigation bar. Flags read from the view model decide whether the message and
 * the debug clock appear. The environment banner is always composed and receives the view model.
 * The clock and banner are aligned to the bottom of the box and declared after the column, so they
 * draw on top of it.
 */
package se.valsanix.mss.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel

@Composable
fun IcaMssScaffold(
    viewModel: IcaDevSettingsPanelViewModel,
    modifier: Modifier = Modifier,
    content: @Composable ((Modifier) -> Unit) = {}
) {
    // Main content with the urgent message below it
    Box(
        modifier = modifier
            .fillMaxHeight()
            .navigationBarsPadding()
    ) {
        Column(Modifier) {
            // weight(1f) is only available in this Column scope. The caller applies it to its root
            // so the content fills whatever height the message leaves.
            content(Modifier.weight(1f))
                // Urgent message
                AnimatedVisibility(visible = viewModel.activeUrgentMessage.isNotEmpty() && !viewModel.shouldHideUrgentMessage, enter = fadeIn()) {
                    IcaUrgentMessage(viewModel.activeUrgentMessage)
                }
        }

        if (viewModel.shouldShowTimeCode) {
            IcaDebugClock(Modifier.align(Alignment.BottomCenter))
        }

        IcaEnvironmentBanner(Modifier.align(Alignment.BottomEnd), viewModel)
    }
}
