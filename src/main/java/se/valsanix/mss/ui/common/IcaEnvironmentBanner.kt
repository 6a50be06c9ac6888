/*
 * Shows a 42 dp environment marker image, but only in debug builds and only when the dev-settings
 * view model permits it. The image is chosen from the environment that DebugSelectedEnvironment
 * returns for the current context.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import se.valsanix.mss.MssEnvironment
import se.valsanix.mss.R
import se.valsanix.mss.debug.DebugSelectedEnvironment
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel

@Composable
fun IcaEnvironmentBanner(modifier: Modifier = Modifier, viewModel: IcaDevSettingsPanelViewModel) {
    // If any of the three checks fails, nothing is composed and the banner takes up no space.
    if (MSS_DEBUG && !viewModel.shouldDisableEnvironmentBanner && viewModel.shouldShowIcaEnvironmentOptions()) {
        val context = LocalContext.current
        val environment = DebugSelectedEnvironment.get(context)

        // Only Prod has its own drawable, and every other environment falls back to ic_ver_banner.
        val resource = when (environment) {
            MssEnvironment.Prod -> R.drawable.ic_prod_banner
            else -> R.drawable.ic_ver_banner
        }

        Image(
            modifier = modifier.size(42.dp),
            painter = painterResource(resource),
            contentDescription = null
        )
    }
}
