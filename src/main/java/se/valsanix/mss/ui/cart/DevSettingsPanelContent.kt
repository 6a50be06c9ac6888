/*
 * Shows the developer settings panel inside an animated visibility block, wired to the cart view
 * model.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanel

internal class DevSettingsPanelContent(
    private val viewModel: CartScreenViewModel,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The close callback is remembered per view model, so it stays one instance across
        // recompositions, and it sends OnDevSettingsClosed.
        val onClose = remember(viewModel) { { viewModel.onEvent(CartScreenEvent.OnDevSettingsClosed) } }
        // The first modifier adds system bar insets plus fixed edge padding, and the second fills
        // the available size.
        IcaDevSettingsPanel(
            viewModel,
            Modifier.systemBarsPadding().padding(start = 10.dp, top = 50.dp, end = 10.dp),
            Modifier.fillMaxSize(),
            onCloseClicked = onClose,
        )
    }
}
