/*
 * Renders the camera screen body from the view model's scan, flash and bounding-box state, and
 * sends preview events to viewModel.onEvent. While a scan is pending, an invisible full-size
 * clickable box covers the preview, so taps never reach it.
 */
package se.valsanix.handla.camera

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import se.valsanix.handla.compose.ui.noRippleClickable

class CameraScreenBoxContent(
    private val viewModel: CameraViewModel,
    @StringRes private val cameraActionText: Int
) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        // The preview height is taken from maxHeight in the BoxWithConstraints scope, so it
        // matches the height of the box around it.
        CameraPreview(
            scanPending = viewModel.isScanPending,
            scanResponse = viewModel.scanResponse,
            barcodeBoundingBox = viewModel.barcodeBoundingBox,
            modifier = Modifier.height(maxHeight),
            isFlashOn = viewModel.isFlashOn,
            cameraActionText = cameraActionText,
            onEvent = viewModel::onEvent,
        )

        // The overlay is declared after the preview, so it is drawn above it; when isScanPending
        // is false, nothing covers the preview.
        if (viewModel.isScanPending) {
            // Transparent overlay that swallows touches while a scan is pending
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .noRippleClickable {}
            )
        }
    }
}
