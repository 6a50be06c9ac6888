package se.valsanix.ids.colorpicker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import se.valsanix.ids.search.ColorSearch

/**
 * Captures the screen color at the coordinates of the tap and resolves it to a color token.
 * This makes it possible to dynamically work with color tokens.
 */
class ColorDetector {
    /**
     * Detect the color at a specific position on screen. Uses pixel sampling of the given root view.
     * Returns null when no root view is given.
     */
    fun detectColorAtPosition(
        offset: Offset,
        rootView: View? = null,
    ): ColorDetectionResult? =
        if (rootView != null) {
            detectColorFromView(offset, rootView)
        } else {
            null
        }

    /**
     * Create a bitmap from the view. Hardware accelerated views are switched to a software layer
     * while drawing and set back to their original layer type afterwards.
     */
    fun captureToBitmap(view: View): Bitmap {
        // Read before the layer change so the finally block restores the original layer type only
        // if the view started out accelerated.
        val wasHardwareAccelerated = view.isHardwareAccelerated
        val originalLayerType = view.layerType

        return try {
            if (wasHardwareAccelerated) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }

            // Throws when the view has zero width or height. detectColorFromView catches this and
            // reports a detection error.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            bitmap
        } finally {
            if (wasHardwareAccelerated) {
                view.setLayerType(originalLayerType, null)
            }
        }
    }

    /**
     * Detect color at position on any view
     * Creates a software layer during capture and restores the original layer type afterwards
     */
    private fun detectColorFromView(
        offset: Offset,
        rootView: View,
    ): ColorDetectionResult? =
        try {
            // Create bitmap from view and sample the pixel
            val bitmap = captureToBitmap(rootView)

            // Clamps taps outside the bitmap to the nearest edge pixel, e.g. x = 1200 on a
            // 1080-wide view samples x = 1079.
            val pixelColor =
                bitmap.getPixel(
                    offset.x.toInt().coerceIn(0, bitmap.width - 1),
                    offset.y.toInt().coerceIn(0, bitmap.height - 1),
                )

            val composeColor = Color(pixelColor)
            // The pixel is already held as an Int, so the bitmap can be freed here.
            bitmap.recycle()

            val resultWrapper: ResolvedColorWrapper? = ColorSearch.findResolvedColorWithReferences(composeColor)
            if (resultWrapper != null) {
                ColorDetectionResult(resultWrapper.resolved?.fullColorPath ?: "", "REMOVE", resultWrapper)
            } else {
                // No matching token gives null, the same as a missing root view.
                null
            }
        } catch (e: Exception) {
            ColorDetectionResult("Detection Error", "Error sampling pixel: ${e.message}\nPosition: (${offset.x.toInt()}, ${offset.y.toInt()})")
        }
}
