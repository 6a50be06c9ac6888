package se.valsanix.mss.ui.cart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import com.google.accompanist.permissions.PermissionState

/**
 * Handles the camera permission flow when the screen is resumed: if the camera permission is not
 * granted and no rationale is required, requests it when it has not been requested yet or when the
 * user has been sent to the app settings; the app-settings flag is cleared before requesting.
 */
internal class CartScreenCameraPermissionEffect(
    private val cameraPermissionState: PermissionState,
    private val lifecycleState: State<Lifecycle.State>,
    private val cameraPermissionAppSettingsLaunched: MutableState<Boolean>,
) {
    /**
     * The lifecycle state is read once per call, so this does nothing unless the screen is RESUMED
     * at that moment.
     */
    suspend operator fun invoke() {
        when (lifecycleState.value) {
            Lifecycle.State.RESUMED -> {
                // When a rationale should be shown, no request is launched here.
                if (!cameraPermissionState.hasPermission && !cameraPermissionState.shouldShowRationale) {
                    // An earlier request is repeated only after a visit to the app settings.
                    if (!cameraPermissionState.permissionRequested || cameraPermissionAppSettingsLaunched.value) {
                        // The flag is cleared first so one settings visit yields one request.
                        cameraPermissionAppSettingsLaunched.value = false
                        cameraPermissionState.launchRecordedPermissionRequest()
                    }
                }
            }

            else -> {}
        }
    }
}
