package se.valsanix.handla.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that can turn into a spinning progress indicator while its action runs (startAnimation) and back into
 * the button with its text (revertAnimation); it cannot be clicked while it spins.
 */
class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    private var inProgress = false
    private var savedText: CharSequence? = null
    private var angle = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f * resources.displayMetrics.density
    }

    fun startAnimation() {
        if (inProgress) return
        inProgress = true
        savedText = text
        text = ""
        isClickable = false
        invalidate()
    }

    fun revertAnimation() {
        if (!inProgress) return
        inProgress = false
        text = savedText
        isClickable = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!inProgress) return
        paint.color = currentTextColor
        val r = minOf(width, height) / 4f
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, angle, 270f, false, paint)
        angle = (angle + 8f) % 360f
        postInvalidateOnAnimation()
    }
}
