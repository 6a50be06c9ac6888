package se.valsanix.handla.payment

import android.graphics.RectF
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import se.valsanix.handla.camera.CameraPreviewOverlayWithScanBoxRect
import se.valsanix.handla.compose.ui.toSp

internal class PaymentCameraOverlayContent(private val rect: RectF) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) { animatedVisibilityScope.run {
        // The offset is the rect's top-left corner, so the scan box lands over rect. The 16 dp
        // corner size is converted to sp.
        CameraPreviewOverlayWithScanBoxRect(
            rect = rect,
            overlayBoxRoundedCornerSize= 16.dp.toSp(),
            offset = Offset(rect.left, rect.top)
        )
    } }
}
