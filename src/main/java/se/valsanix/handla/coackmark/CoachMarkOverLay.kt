/*
 * A full-size, clickable layer that dims everything under it except a transparent circle at
 * (transparentPositionX, transparentPositionY). Any tap on it calls listener.close(true).
 * CoachMark sets the three hole fields once layout is done and then invalidates, so the hole
 * tracks the anchor. Until then the radius is 0 and the whole area is dimmed.
 */
package se.valsanix.handla.coackmark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import se.valsanix.handla.R

class CoachMarkOverLay(context: Context, listener: CloseCoachMarkListener) :
    FrameLayout(context) {
    private val paint: Paint
    private val transparent: Paint
    var circleRadius: Float = 0f
    var transparentPositionX: Float = 0f
    var transparentPositionY: Float = 0f

    init {
        // FrameLayout skips onDraw by default, and without onDraw neither the dimming nor the hole
        // would be painted.
        setWillNotDraw(false)
        // The separate layer gives the CLEAR paint its own pixels to erase, so the hole shows the
        // content under the overlay.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        isClickable = true
        setOnClickListener {
            listener.close(true)
        }
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.ica_black_overlay)
        // Setting alpha after the colour replaces the colour's alpha with 100 of 255, which gives
        // a partial dim.
        paint.alpha = 100
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        this.paint = paint
        val transparent = Paint()
        transparent.color = ContextCompat.getColor(context, R.color.transparent)
        // CLEAR erases the pixels it covers, whatever the paint colour is.
        transparent.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        transparent.style = Paint.Style.FILL
        transparent.isAntiAlias = true
        this.transparent = transparent
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            paint
        )
        // Drawn after the rectangle so that it cuts the hole out of the dimming. A radius of 0
        // draws nothing.
        canvas.drawCircle(
            transparentPositionX,
            transparentPositionY,
            circleRadius,
            transparent
        )
    }
}
