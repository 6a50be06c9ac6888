/*
 * Draws a coach-mark bubble: a FrameLayout that inflates a header, body text and close button,
 * then paints a filled rounded outline behind them with one pointer placed by pointLocation. The
 * constructor sets text, colours, padding and the fill Paint. onDraw computes the bubble rectangle
 * inset by half of paddingTopBottom at top and bottom, and createPath traces the outline clockwise
 * around it, swapping a corner arc for a pointer curve where asked. pointLocation must be assigned
 * before the first draw.
 */
package se.valsanix.handla.coackmark

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import se.valsanix.handla.R
import se.valsanix.handla.databinding.WidgetCoachMarkBinding

/**
 * Divisor for the pointer curve's control-point offset; with paddingTopBottom of 64 px, the
 * integer division puts it 8 px in from the edge.
 */
private const val POINT_VIRTUAL_VERTICAL_SCALE_FACTOR = 8

class CoachMarkView(
    context: Context,
    listener: CloseCoachMarkListener,
    val type: CoachMarkType,
    coachMarkInfo: CoachMarkContent,
    maxWidthPercentage: Float,
) : FrameLayout(context) {

    /**
     * Read on every onDraw; because it is lateinit, drawing before it is set throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var pointLocation: PointLocation
    /**
     * 32 dp in pixels; half of it stays free above and below the bubble so pointers can stick out,
     * and fractions of it size the pointers.
     */
    private val paddingTopBottom: Int
    /**
     * Reused on each draw so onDraw does not allocate a new rectangle.
     */
    private val bounds: RectF
    private val paint: Paint
    internal var maxWidth: Int = 0
    /**
     * Scratch rectangle for each rounded corner, rewritten before every arcTo.
     */
    private val oval: RectF

    init {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val binding = WidgetCoachMarkBinding.inflate(layoutInflater, this, true)
        binding.coachMarkHeader.text = coachMarkInfo.header
        binding.coachMarkContent.text = coachMarkInfo.content
        // The context must be an Activity or this cast throws; the body text is capped at
        // maxWidthPercentage of the display width, so 0.8 of 1080 px gives 864 px.
        val screenWidth: Float =
            (context as Activity).windowManager.defaultDisplay.width * maxWidthPercentage
        binding.coachMarkContent.maxWidth = screenWidth.toInt()
        binding.coachMarkClose.setOnClickListener {
            listener.close(true)
        }

        // STANDARD bubbles get the dark red fill below, so their text and close icon turn white;
        // other types keep the layout's colours.
        if (type == CoachMarkType.STANDARD) {
            binding.coachMarkHeader.setTextColor(Color.WHITE)
            binding.coachMarkContent.setTextColor(Color.WHITE)
            binding.coachMarkClose.setColorFilter(Color.argb(255, 255, 255, 255))
        }

        layoutParams
        setPadding(dpToPx(16f), dpToPx(24f), dpToPx(8f), dpToPx(32f))
        // ViewGroups skip onDraw by default; without this the bubble outline would never be
        // painted.
        setWillNotDraw(false)

        paddingTopBottom = dpToPx(32f)
        bounds = RectF()
        paint = Paint().apply {
            // WITH_OVERLAY gets a white fill and every other type dark red.
            if (type == CoachMarkType.WITH_OVERLAY) {
                color = ContextCompat.getColor(context, R.color.ica_white)
            } else {
                color = ContextCompat.getColor(context, R.color.ica_red_dark)
            }
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        oval = RectF()
    }

    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // At 64 px padding and 300 px height, bounds runs from y 32 to 268 across the full width.
        // The bottom uses integer division and the top float division.
        bounds[0f, paddingTopBottom / 2f, width.toFloat()] =
            height.toFloat() - paddingTopBottom / 2

        // Only the current pointLocation is passed, so one pointer is drawn even though createPath
        // accepts several.
        canvas.drawPath(createPath(bounds, arrayOf(pointLocation)), paint)
    }

    @SuppressLint("NewApi")
    private fun createPath(bounds: RectF, pointLocations: Array<PointLocation>): Path {
        // A quarter of the bubble height; each corner oval is this wide and tall, so corners have
        // half this radius, and the top-middle pointer base spans twice it.
        val horizontalRadius = bounds.height() / 4
        val path = Path()

        // Integer divisions: at 64 px the corner pointers reach 10 px and the top-middle pointer
        // 16 px beyond the edge, inside the 32 px padding band.
        val horizontalOffset = paddingTopBottom / 6
        val verticalOffset = paddingTopBottom / 4

        // Starts at the middle of the left edge so close() ends on a straight segment.
        path.moveTo(bounds.left, (bounds.top + bounds.bottom) / 2)

        path.lineTo(bounds.left, bounds.top + horizontalRadius)

        // A corner pointer replaces that corner's arc: the edge runs straight past the corner by
        // horizontalOffset, then a quadratic curve sweeps back to the adjacent edge
        // paddingTopBottom further in.
        if (pointLocations.contains(PointLocation.TL)) {
            path.lineTo(bounds.left, bounds.top - horizontalOffset)
            path.quadTo(
                bounds.left + paddingTopBottom / POINT_VIRTUAL_VERTICAL_SCALE_FACTOR,
                bounds.top,
                bounds.left + paddingTopBottom,
                bounds.top
            )
        } else {
            oval[bounds.left, bounds.top, bounds.left + horizontalRadius] =
                bounds.top + horizontalRadius
            // Android angles run clockwise from three o'clock, so 180 to 270 is the top-left
            // quarter; arcTo also draws a line from the current point to the arc start.
            path.arcTo(oval, 180f, 90f)
        }

        // Two quadratic curves rise to a tip verticalOffset above the top edge at centerX and come
        // back down.
        if (pointLocations.contains(PointLocation.TM)) {
            // top point
            path.lineTo(bounds.centerX() - horizontalRadius, bounds.top)
            path.quadTo(
                bounds.centerX() - paddingTopBottom / 2,
                bounds.top,
                bounds.centerX(),
                bounds.top - verticalOffset
            )
            path.quadTo(
                bounds.centerX() + paddingTopBottom / 2,
                bounds.top,
                bounds.centerX() + horizontalRadius,
                bounds.top
            )
        }

        path.lineTo(bounds.right - horizontalRadius, bounds.top)

        // Mirrors the top-left case, with the tip above the right end of the top edge.
        if (pointLocations.contains(PointLocation.TR)) {
            path.lineTo(bounds.right - paddingTopBottom, bounds.top)
            path.quadTo(
                bounds.right - paddingTopBottom / POINT_VIRTUAL_VERTICAL_SCALE_FACTOR,
                bounds.top,
                bounds.right,
                bounds.top - horizontalOffset
            )
        } else {
            oval[bounds.right - horizontalRadius, bounds.top, bounds.right] =
                bounds.top + horizontalRadius
            path.arcTo(oval, 270f, 90f)
        }

        path.lineTo(bounds.right, bounds.bottom - horizontalRadius)

        // Bottom corners reverse the pattern, with the tip below the bottom edge by
        // horizontalOffset.
        if (pointLocations.contains(PointLocation.BR)) {
            path.lineTo(bounds.right, bounds.bottom + horizontalOffset)
            path.quadTo(
                bounds.right - paddingTopBottom / POINT_VIRTUAL_VERTICAL_SCALE_FACTOR,
                bounds.bottom,
                bounds.right - paddingTopBottom,
                bounds.bottom
            )
        } else {
            oval[bounds.right - horizontalRadius, bounds.bottom - horizontalRadius, bounds.right] =
                bounds.bottom
            // 0 to 90 sweeps the bottom-right quarter; 90 to 180 below sweeps the bottom-left
            // quarter.
            path.arcTo(oval, 0f, 90f)
        }

        path.lineTo(bounds.left + horizontalRadius, bounds.bottom)

        if (pointLocations.contains(PointLocation.BL)) {
            path.lineTo(bounds.left + paddingTopBottom, bounds.bottom)
            path.quadTo(
                bounds.left + paddingTopBottom / POINT_VIRTUAL_VERTICAL_SCALE_FACTOR,
                bounds.bottom,
                bounds.left,
                bounds.bottom + horizontalOffset
            )
        } else {
            oval[bounds.left, bounds.bottom - horizontalRadius, bounds.left + horizontalRadius] =
                bounds.bottom
            path.arcTo(oval, 90f, 90f)
        }

        // Closes the last segment up the left edge to the starting midpoint.
        path.close()

        return path
    }
}
