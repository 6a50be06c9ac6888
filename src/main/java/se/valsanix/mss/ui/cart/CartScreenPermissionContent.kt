/*
 * Draws the cart screen's camera-permission layer. A full-screen overlay always appears, and it
 * shows a spinner only while the view model reports ProgressIndicator. When camera access is
 * missing after a request, or a rationale is due, a top bar and an info card are added. The card's
 * action either asks for the permission again or opens the app settings. The view model supplies
 * the store name, scan-button state and event handling, while the caller owns the permission state
 * and the settings-launched flag.
 */
package se.valsanix.mss.ui.cart

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.PermissionState
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.IcaFullScreenOverlay
import se.valsanix.mss.ui.common.IcaInfo
import se.valsanix.mss.ui.common.IcaInfoType
import se.valsanix.mss.ui.common.launchAppSettings

class CartScreenPermissionContent(
    private val viewModel: CartScreenViewModel,
    private val cameraPermissionState: PermissionState,
    private val context: Context,
    private val cameraPermissionAppSettingsLaunched: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The overlay is drawn whatever the permission state, so its spinner can still show while
        // the permission content below is visible.
        IcaFullScreenOverlay(
            modifier = Modifier.fillMaxSize(),
            showProgress =
            viewModel.shouldShowFullScreenOverlay == FullScreenOverlayType.ProgressIndicator
        )

        // Camera permission missing after it was asked for or needs a rationale
        if (!cameraPermissionState.hasPermission && (cameraPermissionState.shouldShowRationale || cameraPermissionState.permissionRequested)) {
            // For example, on a first visit with no request made yet, permissionRequested and
            // shouldShowRationale are both false, so only the overlay is drawn.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .systemBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title falls back to an empty string when the store name is hidden or no
                // current store is set.
                TopAppBar(
                    title = if (viewModel.shouldShowStoreName) viewModel.currentStore?.storeName.orEmpty() else "",
                    showBarcodeButton = viewModel.shouldEnableClickToScan,
                    hasElevation = false,
                    onBackClick = { viewModel.onEvent(CartScreenEvent.OnBackClick) },
                    onInfoClick = { },
                    onCloseClick = { viewModel.onEvent(CartScreenEvent.OnCancelClick) },
                    onEvent = viewModel::onEvent,
                    modifier = Modifier.onGloballyPositioned {
                        // Sends the bar's height in pixels to the view model on every global
                        // positioning pass, even when the height has not changed.
                        viewModel.onEvent(CartScreenEvent.OnTopAppBarHeightChanged(it.size.height))
                    }
                )

                // The action asks again in-app only when a request was already made and a
                // rationale is still due. In every other case it sends the user to the app
                // settings.
                IcaInfo(
                    infoType = IcaInfoType.Information,
                    modifier = Modifier.padding(8.dp),
                    title = stringResource(R.string.camera_permission_title),
                    text = stringResource(R.string.camera_permission_text),
                    actionLabel = stringResource(R.string.camera_permission_action_text),
                    onActionClick = {
                        if (cameraPermissionState.permissionRequested && cameraPermissionState.shouldShowRationale) {
                            cameraPermissionState.launchRecordedPermissionRequest()
                        } else {
                            // The flag is set before launchAppSettings is called, so it is already
                            // true once the app moves to the settings screen.
                            cameraPermissionAppSettingsLaunched.value = true
                            launchAppSettings(context)
                        }
                    }
                )
            }
        }

    }

}
