/*
 * Draws a square progress wheel: a thick ring arc of 315 degrees, filled clockwise by colored
 * series in proportion to the points needed to reach the next bonus level, with a header, the
 * bonus amount and a points-left footer centered inside. Callers add levels and series, and each
 * add or clear recomputes the current level index. onDraw uses that index to choose between the
 * wheel and a max-level view. animateSeries moves animatorFraction from 0 to 1, and that fraction
 * scales how much of the series arc or the max-level brush is drawn. The rounded-end clip paths
 * are built from the size at the first wheel draw and then reused.
 */
package se.valsanix.handla.bonus.ui.old.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.core.content.res.ResourcesCompat

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

import se.valsanix.handla.R

/**
 * All geometry follows from width: the stroke is a quarter of the width and is centered on an oval
 * inset by half a stroke, so the ring's outer radius is half the width and its inner radius equals
 * the stroke width.
 */
class BonusWheel(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Serves as the arc's start on the canvas, where 0 is three o'clock and angles grow clockwise.
     * It is also the ring's sweep and the number of degrees the next level's min points are spread
     * over; 315 + 315 ends at 630, which is 270, the top.
     */
    private val startAngle: Float = 315f

    /**
     * Stroke width as a share of view width; for example, a view 800 px wide gives a 200 px ring.
     */
    private val thicknessFraction = 0.25f

    /**
     * Kept sorted by max ascending, and invalidateLevel relies on that order.
     */
    private val levels: MutableList<Level> = ArrayList()

    /**
     * Filled once, on the first wheel draw, from the size at that time; an empty list makes the
     * next draw build it.
     */
    private val clipPaths: MutableList<Path> = ArrayList()

    /**
     * Kept sorted by value descending, so the largest series is drawn first from the start angle.
     */
    private val series: MutableList<Series> = ArrayList()

    /**
     * Index into levels of the current level, or -1 when none matches; the next level is the one
     * after it.
     */
    private var currentLevelIndex: Int = 0

    /**
     * The running animation, or null once it ends or if none was started.
     */
    private var animator: Animator? = null

    /**
     * Progress from 0 to 1 of the last animation. It isn't reset when a new animation is
     * scheduled, so the old fraction is drawn until the first update after the start delay.
     */
    private var animatorFraction: Float = 0f

    /**
     * Horizontal gap between the view center and the finish drawable.
     */
    private val padding: Int = resources.getDimensionPixelOffset(R.dimen.margin_small)

    /**
     * Spacing that pushes the header up, the footer down and the bonus amount right of center.
     */
    private val paddingText: Int = resources.getDimensionPixelOffset(R.dimen.bonus_text_padding)

    /**
     * Bounds are set to the intrinsic size, since a drawable with empty bounds draws nothing.
     */
    private val finishDrawable: Drawable? =
        ResourcesCompat.getDrawable(context.resources, R.drawable.ic_finish, null)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

    private val longBrushDrawable: Drawable? =
        ResourcesCompat.getDrawable(context.resources, R.drawable.bg_long_brush, null)

    /**
     * Center aligned, so drawText at x 0 after a translate to the view center centers the header.
     */
    private val headerTextPaint: TextPaint = TextPaint().apply {
        color = Color.rgb(58, 58, 58)
        textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f, resources.displayMetrics
            )
        style = Paint.Style.FILL
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        // The layout editor preview skips loading the custom font and keeps the default typeface.
        if (!isInEditMode) typeface = ResourcesCompat.getFont(context, R.font.ica_hand_regular)
    }

    private val bonusTextPaint: TextPaint = TextPaint().apply {
        color = Color.rgb(58, 58, 58)
        textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                48f, resources.displayMetrics
            )
        style = Paint.Style.FILL
        isAntiAlias = true
        // Left aligned because the StaticLayout does the centering.
        textAlign = Paint.Align.LEFT
        if (!isInEditMode) typeface = ResourcesCompat.getFont(context, R.font.ica_rubrik_black)
    }

    private val footerTextPaint: TextPaint = TextPaint().apply {
        color = Color.rgb(58, 58, 58)
        textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                14f, resources.displayMetrics
            )
        style = Paint.Style.FILL
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        if (!isInEditMode) typeface = ResourcesCompat.getFont(context, R.font.ica_text_regular)
    }

    private val maxLevelHeaderPaint: TextPaint = TextPaint().apply {
        color = Color.rgb(58, 58, 58)
        textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
        style = Paint.Style.FILL
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        if (!isInEditMode) typeface = ResourcesCompat.getFont(context, R.font.ica_hand_regular)
    }

    private val maxBonusPaint: TextPaint = TextPaint().apply {
        color = Color.rgb(58, 58, 58)
        textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, resources.displayMetrics)
        style = Paint.Style.FILL
        isAntiAlias = true
        if (!isInEditMode) typeface = ResourcesCompat.getFont(context, R.font.ica_rubrik_black)
    }

    /**
     * Its width and color are set on each draw.
     */
    private val seriesPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val wheelBackgroundPaint: Paint = Paint().apply {
        color = Color.rgb(246, 246, 246)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    init {
        // The view is rendered into a software layer only on API 26 and 27; other versions keep
        // the default layer type.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
            Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
        ) {
            setLayerType(LAYER_TYPE_SOFTWARE, seriesPaint)
        }
    }

    /**
     * Levels may overlap or repeat. After the sort by max, the first level whose min..max range
     * holds the total becomes current.
     */
    fun addLevel(min: Int, max: Int, bonus: Int) {
        levels.add(Level(min, max, bonus))
        if (levels.size > 1) levels.sortBy { level -> level.max }
        invalidateLevel()
    }

    fun clearLevels() {
        levels.clear()
        invalidateLevel()
    }

    fun clearSeries() {
        series.clear()
        invalidateLevel()
    }

    /**
     * Series are sorted by value descending after each add, and equal values keep insertion order
     * because the sort is stable.
     */
    fun addSeries(color: Int, value: Int) {
        series.add(Series(color, value))
        if (series.size > 1) series.sortByDescending { s -> s.value }
        invalidateLevel()
    }

    /**
     * Sum of all series values, which may be negative. invalidateLevel and drawSeries clamp it at
     * zero, while drawFooter uses it as is.
     */
    private fun totalValue(): Int {
        var total = 0
        for (s: Series in series) total += s.value
        return total
    }

    /**
     * Only recomputes currentLevelIndex and doesn't request a redraw. With levels 0..99 and
     * 100..199, a total of 50 gives index 0, so the wheel targets 100. A total of 150 gives index
     * 1 with no next level, and 250 is above every max and also gives index 1.
     */
    private fun invalidateLevel() {
        val value = totalValue().coerceAtLeast(0)
        // Levels are sorted by max, so the lowest matching level wins. Above the highest max the
        // last level is current. Otherwise with no match the index is -1, which makes levels[0]
        // the next level and leaves no current level.
        val level = levels.firstOrNull { level -> value in level.min..level.max }
        currentLevelIndex = level?.let { levels.indexOf(it) }
            ?: if (levels.isNotEmpty() && value > levels.last().max) levels.lastIndex else -1
    }

    /**
     * True only while the current level is the last one; with no levels or an index of -1 it is
     * false.
     */
    fun isMaxLevel(): Boolean = nextBonusLevel() == null && currentBonusLevel() != null

    private fun nextBonusLevel(): Level? = levels.getOrNull(currentLevelIndex + 1)

    private fun currentBonusLevel(): Level? = levels.getOrNull(currentLevelIndex)

    /**
     * Starts after delay ms and runs for length ms with a decelerating curve; each frame stores
     * the fraction and schedules a redraw.
     */
    fun animateSeries(delay: Long = 350L, length: Long = 750L) {
        // Once a run has reached 1, later calls do nothing, so the fill plays to the end at most
        // once. A run cancelled part way can be started again from 0.
        if (animatorFraction == 1f) return

        // Cancelling ends the previous run, and its end listener then clears the field before the
        // field is replaced below.
        animator?.cancel()

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            animatorFraction = it.animatedFraction
            postInvalidateOnAnimation()
        }
        animator.interpolator = DecelerateInterpolator()
        animator.duration = length
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                this@BonusWheel.animator = null
            }
        })

        animator.startDelay = delay
        animator.start()
        this.animator = animator
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // If no bonus exist, we wont't draw anything.
        // If we're at a bonus level, show the next bonus level.
        // If the current bonus level is max, show max level indication.
        if (nextBonusLevel() != null) {
            // Runs first and without save/restore, so its clip applies to every later draw in this
            // pass, including the text.
            clipCorners(canvas)
            drawHeader(canvas)
            drawNextBonusLevel(canvas)
            drawFooter(canvas)
            drawWheelBackground(canvas)
            drawSeries(canvas)
            drawFinish(canvas)
        } else if (currentBonusLevel() != null) {
            drawMaxLevelBonus(canvas)
        }
    }

    private fun drawHeader(canvas: Canvas) {
        canvas.save()

        // Ascent is negative, so this sum is about minus the glyph height. Half of it plus
        // paddingText lifts the header baseline above the center, clear of the bonus amount.
        val bonusTextHeight = bonusTextPaint.fontMetrics.let { it.ascent + it.descent }
        canvas.translate(
            width / 2f,
            height / 2f + (bonusTextHeight / 2f - paddingText)
        )

        val string = resources.getString(R.string.bonus_wheel_next_level)
        canvas.drawText(string, 0f, 0f, headerTextPaint)

        canvas.restore()
    }

    private fun drawNextBonusLevel(canvas: Canvas) {
        canvas.save()

        nextBonusLevel()?.let { level ->
            val bonus = level.bonus.toString()
            val text = SpannableString("$bonus ${resources.getString(R.string.bonus_amount_entity)}")
            // The unit text after the number is drawn at half size, while the number keeps the
            // 48dp size.
            text.setSpan(RelativeSizeSpan(0.5f), bonus.length, text.length, 0)

            val layout = StaticLayout
                .Builder
                .obtain(text, 0, text.length, bonusTextPaint, width / 2)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()
            // layout.width is the width given to obtain, which is half the view. At 800 px, for
            // example, x becomes 400 - 200 + paddingText / 2, and the block sits vertically
            // centered.
            canvas.translate(
                width / 2f - layout.width / 2 + paddingText / 2f,
                height / 2f - layout.height / 2f
            )

            layout.draw(canvas)
        }

        canvas.restore()
    }

    private fun drawFooter(canvas: Canvas) {
        canvas.save()

        // Points still needed for the next level's min; for example, min 100 and a total of 70
        // give 30. With no next level it is 0.
        val pointsDelta = nextBonusLevel()?.let { it.min - totalValue() } ?: 0
        val bonusTextHeight = bonusTextPaint.fontMetrics.let { it.ascent + it.descent }
        val maxLevelFooterMetrics = footerTextPaint.let {
            it.ascent() + it.descent()
        }
        // Both metric sums are negative, so subtracting them moves the baseline below the center
        // by the footer height, half the bonus text height and paddingText.
        canvas.translate(
            width / 2f,
            height / 2f - (maxLevelFooterMetrics + bonusTextHeight / 2f - paddingText)
        )

        val footer = resources.getString(R.string.bonus_wheel_points_delta_format, pointsDelta)
        canvas.drawText(footer, 0f, 0f, footerTextPaint)

        canvas.restore()
    }

    private fun drawWheelBackground(canvas: Canvas) {
        val strokeWidth = width * thicknessFraction
        wheelBackgroundPaint.strokeWidth = strokeWidth

        canvas.save()
        // The stroke is centered on the oval edge, so shifting by half a stroke and shrinking the
        // oval by a whole stroke keeps the ring inside the view. At 800 px the oval spans 100..700
        // and the ring spans 0..800.
        canvas.translate(strokeWidth / 2, strokeWidth / 2)
        canvas.drawArc(
            0.0f, 0.0f,
            width - strokeWidth, height - strokeWidth,
            startAngle, startAngle, false, wheelBackgroundPaint
        )
        canvas.restore()
    }

    private fun drawSeries(canvas: Canvas) {
        val strokeWidth = width * thicknessFraction
        seriesPaint.strokeWidth = strokeWidth

        // Degrees per point are 315 divided by the next level's min, so reaching min fills the
        // track. Example with min 100, series 40 and 30, and fraction 0.5: 3.15 degrees per point
        // gives a limit of 315 + 70 * 3.15 * 0.5 = 425.25. The first arc sweeps 110.25 and stops
        // short of its full 441, so the loop breaks and the second series isn't drawn.
        nextBonusLevel()?.min?.also { total ->
            val segmentLengthDegrees = startAngle / total

            canvas.save()
            canvas.translate(strokeWidth / 2, strokeWidth / 2)

            // Shadows the field and advances past each drawn arc, so the next series starts where
            // the last one ended.
            var startAngle: Float = startAngle
            val maxSweepAngle = startAngle +
                    totalValue().coerceAtLeast(0) * segmentLengthDegrees * animatorFraction

            for (serie: Series in series) {
                seriesPaint.color = serie.color

                val count = serie.value.coerceAtLeast(0)
                val fullSweepAngle = startAngle + count * segmentLengthDegrees
                // Each arc is cut at the animated limit, so the fill grows across the series in
                // order. At fraction 1 every series is drawn in full: 126 then 94.5 degrees in the
                // example above.
                val sweepAngle = minOf(maxSweepAngle, fullSweepAngle) - startAngle

                canvas.drawArc(
                    0.0f, 0.0f,
                    width - strokeWidth, height - strokeWidth,
                    startAngle, sweepAngle, false,
                    seriesPaint
                )

                startAngle += sweepAngle

                // Only an arc cut short by the limit ends the loop; a series of value 0 sweeps 0
                // degrees and the loop goes on.
                if (startAngle < fullSweepAngle) break
            }

            canvas.restore()
        }
    }

    private fun drawFinish(canvas: Canvas) {
        val strokeWidth = width * thicknessFraction

        if (finishDrawable == null) return

        canvas.save()

        // The drawable's left edge sits padding to the right of center, and its middle sits on the
        // ring's midline at the top, near the end of the track at 270 degrees.
        canvas.translate(
            width / 2f + padding,
            strokeWidth / 2f - finishDrawable.bounds.height() / 2
        )
        finishDrawable.draw(canvas)

        canvas.restore()
    }

    /**
     * Each path is a small sliver bounded by a curve and two lines. It lies at the inner edge
     * (radius strokeWidth) or the outer edge (radius 2 * strokeWidth) of the start or top end, and
     * DIFFERENCE removes it from every later draw.
     */
    private fun clipCorners(canvas: Canvas) {
        // The clip paths round off the corners at both ends of the wheel and are built once
        if (clipPaths.isEmpty()) {
            val strokeWidth = width * thicknessFraction

            val angle = startAngle.toDouble()
            val cosAngle = cos(Math.toRadians(angle)).toFloat()
            val sinAngle = sin(Math.toRadians(angle)).toFloat()
            val halfWidth = width / 2
            val halfHeight = height / 2

            val startInnerX = halfWidth + strokeWidth * cosAngle
            val startInnerY = halfHeight + strokeWidth * sinAngle
            val startInnerEndX = (halfWidth + strokeWidth * cos(Math.toRadians(angle + 5))).toFloat()
            val startInnerEndY = (halfHeight + strokeWidth * sin(Math.toRadians(angle + 5))).toFloat()
            // startOffset is the x step between the inner circle at 315 and at 320 degrees, a
            // length that grows with the stroke and sizes every corner. It is positive, so the
            // inner sliver starts outward from the inner edge and the outer one starts inward from
            // the outer edge.
            val startOffset = startInnerEndX - startInnerX

            val startInner = Path()
                .apply {
                    val x = halfWidth + (strokeWidth + startOffset) * cosAngle
                    val y = halfHeight + (strokeWidth + startOffset) * sinAngle

                    moveTo(x, y)
                    cubicTo(x, y, startInnerX, startInnerY, startInnerEndX, startInnerEndY)
                    lineTo(startInnerX, startInnerY)
                    lineTo(x, y)
                }

            // Angle derived from startOffset, used to end the start outer curve and to begin the
            // top outer curve that many degrees into the track.
            val cornerAngle = Math.toDegrees(atan(startOffset / (halfWidth + 2.0 * strokeWidth)))

            val doubleStrokeWidth = 2 * strokeWidth
            val startOuterX = halfWidth + doubleStrokeWidth * cosAngle
            val startOuterY = halfHeight + doubleStrokeWidth * sinAngle

            val startOuter = Path()
                .apply {
                    val x = halfWidth + (doubleStrokeWidth - startOffset) * cosAngle
                    val y = halfHeight + (doubleStrokeWidth - startOffset) * sinAngle

                    moveTo(x, y)
                    cubicTo(
                        x,
                        y,
                        startOuterX,
                        startOuterY,
                        (halfWidth + doubleStrokeWidth * cos(Math.toRadians(angle + cornerAngle))).toFloat(),
                        (halfHeight + doubleStrokeWidth * sin(Math.toRadians(angle + cornerAngle))).toFloat()
                    )
                    lineTo(startOuterX, startOuterY)
                    lineTo(x, y)
                }

            val topInnerY = halfHeight - strokeWidth
            // 265 degrees is 5 degrees before the track's end at the top, mirroring the 320 degree
            // point at the start. topOffset is negative, so adding it moves the top inner sliver
            // outward and the top outer one inward, as at the start.
            val topInnerEndX = (halfWidth + strokeWidth * cos(Math.toRadians(265.0))).toFloat()
            val topInnerEndY = (halfHeight + strokeWidth * sin(Math.toRadians(265.0))).toFloat()
            val topOffset = topInnerEndX - halfWidth

            val topInner = Path()
                .apply {
                    val y = halfHeight - (strokeWidth - topOffset)

                    moveTo(halfWidth.toFloat(), y)
                    cubicTo(
                        halfWidth.toFloat(),
                        y,
                        halfWidth.toFloat(),
                        topInnerY,
                        topInnerEndX,
                        topInnerEndY
                    )
                    lineTo(halfWidth.toFloat(), topInnerY)
                    lineTo(halfWidth.toFloat(), y)
                }

            val topOuterY = halfHeight - doubleStrokeWidth

            val topOuter = Path()
                .apply {
                    val x = (halfWidth + doubleStrokeWidth * cos(Math.toRadians(270.0 - cornerAngle))).toFloat()
                    val y = (halfHeight + doubleStrokeWidth * sin(Math.toRadians(270.0 - cornerAngle))).toFloat()

                    moveTo(x, y)
                    cubicTo(
                        x,
                        y,
                        halfWidth.toFloat(),
                        topOuterY,
                        halfWidth.toFloat(),
                        halfHeight - (doubleStrokeWidth + topOffset)
                    )
                    lineTo(halfWidth.toFloat(), topOuterY)
                    lineTo(x, y)
                }

            clipPaths.add(startOuter)
            clipPaths.add(topInner)
            clipPaths.add(startInner)
            clipPaths.add(topOuter)
        }
        // The paths are centered at the view center in untranslated coordinates, so clipping must
        // happen while the canvas is untranslated, as onDraw does.
        for (clipPath: Path in clipPaths)
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE)
    }

    /**
     * Draws the max-level header, then the current bonus, then the brush under it at the width the
     * bonus layout returns; the brush is revealed as animatorFraction grows.
     */
    private fun drawMaxLevelBonus(canvas: Canvas) {
        fun drawHeader() {
            canvas.save()

            val maxLevelBonusHeight = maxBonusPaint.fontMetrics.let { it.ascent + it.descent }
            // The header baseline sits above the center by half the 120dp bonus height, plus
            // paddingText and the header's own descent.
            val maxLevelBonusFooterMetrics = maxLevelHeaderPaint.let { it.descent() }
            canvas.translate(
                width / 2f,
                height / 2f + (maxLevelBonusHeight / 2f - (paddingText + maxLevelBonusFooterMetrics))
            )

            val string = resources.getString(R.string.bonus_wheel_max_level)
            canvas.drawText(string, 0f, 0f, maxLevelHeaderPaint)

            canvas.restore()
        }

        fun drawBonus(): Int {
            val level = currentBonusLevel() ?: return 0

            canvas.save()

            val bonus = level.bonus.toString()
            val text = SpannableString("$bonus ${resources.getString(R.string.bonus_amount_entity)}")

            // The number keeps maxBonusPaint's 120dp size, while the unit text after it is set to
            // 48dp.
            text.setSpan(
                AbsoluteSizeSpan(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 48f,
                        resources.displayMetrics
                    ).toInt()
                ),
                bonus.length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val layout = StaticLayout
                .Builder
                .obtain(text, 0, text.length, maxBonusPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()

            // layout.width equals the view width passed to obtain, so x works out to about
            // paddingText.
            canvas.translate(
                width / 2f - layout.width / 2 + paddingText,
                height / 2f - layout.height / 2f
            )

            layout.draw(canvas)

            canvas.restore()

            // Returns the view width when a level exists and 0 otherwise; 0 leaves the brush with
            // zero size.
            return layout.width
        }

        // The width parameter shadows the view's width inside this function, while height still
        // refers to the view.
        fun drawBrush(width: Int) {
            if (longBrushDrawable == null) return

            canvas.save()

            val maxLevelBonusHeight = maxBonusPaint.let {
                it.ascent() + it.descent()
            }
            // Keeps the drawable's proportions; for example, a 400 x 100 intrinsic size at width
            // 800 gives a brush 200 px tall.
            val aspectRatio =
                longBrushDrawable.intrinsicHeight.toFloat() / longBrushDrawable.intrinsicWidth
            val longBrushHeight = (aspectRatio * width).toInt()

            longBrushDrawable.setBounds(0, 0, width, longBrushHeight)

            // Places the brush below the center by half its own height plus half the bonus glyph
            // height, so it sits under the number.
            canvas.translate(
                width / 2f - longBrushDrawable.bounds.width() / 2,
                height / 2f + longBrushDrawable.bounds.height() / 2f - maxLevelBonusHeight / 2
            )
            // The clip grows with animatorFraction and reveals the brush from left to right; at 0
            // nothing shows.
            canvas.clipRect(
                0f, 0f, width * animatorFraction,
                longBrushHeight.toFloat()
            )

            longBrushDrawable.draw(canvas)

            canvas.restore()
        }

        drawHeader()
        drawBrush(
            drawBonus()
        )
    }

    /**
     * Both sizes are read regardless of the spec mode, and the smaller one is used for a square;
     * for example, 1080 x 600 gives 600 x 600.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val circleSize = if (widthSize > heightSize) heightSize else widthSize

        setMeasuredDimension(circleSize, circleSize)
    }
}
