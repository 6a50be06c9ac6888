/*
 * Draws a green rounded outline over the camera preview where a barcode was detected, mapping the
 * barcode rectangle from camera-image pixels into the layout's pixel space. The mapping scales by
 * width only. It then shifts the box up by the vertically cropped part of the scaled image, which
 * fits a preview that fills the width and centres vertically.
 */
package se.valsanix.mss.ui.cart

import android.graphics.Rect
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import se.valsanix.mss.ui.common.toDp
import se.valsanix.mss.ui.theme.barcodeBoundingBoxBorderWidth

internal class BarcodeBoundingBoxContent(
    private val cameraImageWidth: Float,
    private val cameraImageHeight: Float,
    private val rect: Rect,
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Width-based scale: for example, a 480 px wide image in a 1080 px wide box gives 2.25.
        val scaleFactor = constraints.maxWidth.toFloat() / cameraImageWidth

        // Half of the scaled image height that falls outside the visible area
        val offsetY =
            (cameraImageHeight * scaleFactor - constraints.maxHeight.toFloat()) / 2.0f

        // Continuing the example with an image 640 px high and a box 1200 px high, offsetY is (640
        // * 2.25 - 1200) / 2 = 120. A barcode top of 100 then lands at 225 - 120 = 105 px before
        // conversion to dp.
        val modifier = Modifier
            .fillMaxSize()
            .offset(
                x = (rect.left * scaleFactor).toInt().toDp(),
                y = (rect.top * scaleFactor - offsetY).toInt().toDp()
            )
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .border(
                        width = barcodeBoundingBoxBorderWidth,
                        color = Color(0xFF00FF00),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .height((rect.height() * scaleFactor).toInt().toDp())
                    .width((rect.width() * scaleFactor).toInt().toDp())
            )
        }
    }
}
