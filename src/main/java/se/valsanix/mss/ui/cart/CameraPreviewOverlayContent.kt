/*
 * Builds the scan-box rectangle from the padding and size values and passes it, with the theme
 * corner radius, to CameraPreviewOverlay.
 */
package se.valsanix.mss.ui.cart

import android.graphics.RectF
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import se.valsanix.mss.ui.common.toSp
import se.valsanix.mss.ui.theme.scanBoxCornerRadius

internal class CameraPreviewOverlayContent(
    private val cameraPreviewScanBoxHorizontalPadding: Dp,
    private val cameraPreviewScanBoxTopPadding: Dp,
    private val scanBoxWidth: Dp,
    private val scanBoxHeight: Dp,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Edges are offsets from the top-left corner: left and top are the paddings, and right and
        // bottom add the box size. For example, padding 24 and width 300 give right 324 before the
        // toSp conversion.
        CameraPreviewOverlay(
            RectF(
                cameraPreviewScanBoxHorizontalPadding.toSp(),
                cameraPreviewScanBoxTopPadding.toSp(),
                (cameraPreviewScanBoxHorizontalPadding + scanBoxWidth).toSp(),
                (cameraPreviewScanBoxTopPadding + scanBoxHeight).toSp()
            ),
            scanBoxCornerRadius.toSp()
        )
    }
}
