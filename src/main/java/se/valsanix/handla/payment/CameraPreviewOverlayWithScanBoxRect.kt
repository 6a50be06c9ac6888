/*
 * Draws a blue, 4-pixel stroked rectangle outline over a view, for a scan box set from outside
 * through updateScanBox. Passing null clears the box, and every update asks for a redraw.
 */
package se.valsanix.handla.payment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

internal class CameraPreviewOverlayWithScanBoxRect @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var scanBox: Rect? = null

    private val paint = Paint().apply {
        color = Color.Blue.toArgb()
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    fun updateScanBox(rect: Rect?) {
        this.scanBox = rect
        // Schedules a new onDraw so that the new box, or its removal, shows at once.
        this.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        scanBox?.let {
            canvas.drawRect(it, paint)
        }
    }
}
