package se.valsanix.handla.stores.storemap

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.OvershootInterpolator
import se.valsanix.handla.stores.storemap.scene.Floor
import timber.log.Timber

/**
 * Custom view that renders the floors of a store map and can manage panning (scrolling) and
 * scaling (zooming) as well as double tap to quickly scale-zoom.
 */
class StoreMapView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * List of floors in this view.
     */
    var floors: List<Floor> = emptyList()
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                // Going through the floorIndex setter notifies the listener and resets the
                // transform for the first floor. An empty list leaves the old currentFloor in
                // place.
                floorIndex = 0
            }
        }

    /**
     * The current floor index, which helps for us to display the proper floor
     */
    var floorIndex = 0
        set(value) {
            // The listener fires before the field changes, so it sees the new index while
            // currentFloor is still the old floor. An index outside floors throws from
            // floors[value].
            floorIndexListener?.onFloorChange(value)
            field = value
            if (floors.isNotEmpty()) {
                setCurrentFloor(floors[value])
            }
        }

    /**
     * Listener for [Floor] changes.
     */
    var floorIndexListener: FloorIndexListener? = null

    /**
     * The currently rendered [Floor].
     */
    private var currentFloor: Floor? = null

    /**
     * The basic matrix for transforming the [Floor].
     */
    val floorTransformation = Matrix()

    /**
     * List of format groups we wants to highlight on this view, will also be passed to [Floor] when we
     * are resetting the current floor.
     */
    var highlightedFormatGroups: List<String> = emptyList()
        set(value) {
            Timber.d("Selected format groups: $value")
            // Only the current floor gets the new groups right away. Other floors receive them in
            // setCurrentFloor when they become current.
            currentFloor?.highlightedFormatGroups = value
            field = value
            invalidate()
            if (value.isEmpty()) {
                floors.forEach {
                    it.highlightedFormatGroups = emptyList()
                }
            }
        }

    /**
     * Format group we want to indicate by animating.
     */
    var selectedFormatGroup: String? = null
        set(value) {
            val oldFormatGroup = field
            currentFloor?.selectedFormatGroup = value ?: ""
            field = value

            // With reverse mode and 4 repeats the alpha runs 100 to 255 five times, about 1750 ms
            // in total, and ends up at 255.
            val alphaAnimator = ValueAnimator.ofInt(100, 255)
            alphaAnimator.duration = 350
            alphaAnimator.repeatMode = ValueAnimator.REVERSE
            alphaAnimator.repeatCount = 4
            alphaAnimator.addUpdateListener {
                currentFloor?.alphaValue = it.animatedValue as Int

                this.invalidate()
            }
            if (!value.isNullOrEmpty()) {
                alphaAnimator.start()
            } else {
                // end() moves the animator straight to its end value, so alpha is set back to 255.
                alphaAnimator.end()
            }
            // Check if we have selected a format group
            if (value.isNullOrEmpty().not()) {
                // Let's check what floor that format group exists on
                checkSelectedFormatGroupFloorIndex(value!!)
            } else {
                if (!oldFormatGroup.isNullOrEmpty() && value.isNullOrEmpty()) {
                    // Clearing a previous selection zooms back out from the current scale. 4.0 is
                    // used when there is no current floor.
                    animatedZoom(1f, 0f, currentFloor?.scaleFactor ?: 4.0f, width / 2f, height / 2f)
                } else {
                    this.invalidate()
                }
            }
            // Check if we want to clear the selection
            if (value.isNullOrEmpty()) {
                // Reset selected format group on all floor
                floors.forEach {
                    // The other floors would otherwise keep the old selection when they become
                    // current.
                    it.selectedFormatGroup = ""
                }
            }
        }

    /**
     * Callback for pinch gestures, used to determine how much we should zoom into the
     * current floor (map).
     */
    private val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            return scale(detector.scaleFactor, detector.focusX, detector.focusY)
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }
    }

    private val scaleDetector = ScaleGestureDetector(context, scaleGestureListener).apply {
        // A quick-scale double tap would compete with onDoubleTap.
        isQuickScaleEnabled = false // Double taps are handled by simpleGestureListener instead
    }

    private var zoomDirection = 1

    private val simpleGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        /**
         * Only accepts the gesture when a single pointer is down.
         */
        override fun onDown(e: MotionEvent): Boolean {
            // Returning false for multi-pointer downs stops the gesture detector from tracking
            // that gesture.
            return e.pointerCount == 1 // Only allow us to pass single touches events along
        }

        /**
         * Callback for double taps that we use to quickly zoom in on the tapped point or back out again.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val oldScale = currentFloor?.scaleFactor ?: 1f
            // At any zoom above 1 this always zooms out from the current scale. At scale 1 it
            // zooms in.
            val scaleTarget = if (oldScale > 1f) {
                zoomDirection = -1
                currentFloor?.scaleFactor ?: 4f
            } else {
                zoomDirection = 1
                4.0f
            }
            Timber.d("Zoom direction: $zoomDirection, scaleTarget: $scaleTarget")
            when (zoomDirection) {
                1 -> {
                    animatedZoom(0f, 1f, scaleTarget, e.x, e.y)
                }
                else -> {
                    animatedZoom(1f, 0f, scaleTarget, width / 2f, height / 2f)
                }
            }
            return true
        }

        val tempMatrix = Matrix()

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            /**
             * Get the current scale factor applied to the current floor.
             */
            val scaleFactor = currentFloor?.scaleFactor

            /**
             * Without a current floor (the floors have not loaded yet, or there are none) there is
             * nothing to scroll, so do nothing.
             */
            scaleFactor ?: return false

            /**
             * If the current [scaleFactor] is below 1.0 do nothing.
             */
            if (scaleFactor < 1f) {
                // Scrolling needs at least the fitted zoom of 1.
                return false
            }

            /**
             * Reset the temp matrix.
             */
            tempMatrix.reset()

            /**
             * Copy the [floorTransformation] on top of our [tempMatrix].
             */
            tempMatrix.set(floorTransformation)

            with(tempMatrix) {
                postTranslate(-distanceX, -distanceY)

                /**
                 * Get the bounding box of the current floor or if none default to empty [RectF].
                 */
                val boundingBox = currentFloor?.boundingBox ?: RectF()

                /**
                 * Map the bounding box through the translated matrix.
                 */
                mapRect(boundingBox)

                // The translated box is checked against the view centre. The scroll is rejected
                // when the box has moved past the centre on one axis and does not straddle it on
                // the other.
                if (boundingBox.left > width / 2f) {
                    if (boundingBox.bottom < height / 2f || boundingBox.top > height / 2f) {
                        return false
                    }
                }
                if (boundingBox.right < width / 2f) {
                    if (boundingBox.top > height / 2f || boundingBox.bottom < height / 2f) {
                        return false
                    }
                }
                if (boundingBox.top > height / 2f) {
                    if (boundingBox.right < width / 2f || boundingBox.left > width / 2f) {
                        return false
                    }
                }
                if (boundingBox.bottom < height / 2f) {
                    if (boundingBox.right < width / 2f || boundingBox.left > width / 2f) {
                        return false
                    }
                }
                // Combined with the final translate, these extra translates cancel movement along
                // the axis whose edge passed the centre.
                if (boundingBox.left > width / 2f) {
                    floorTransformation.postTranslate(distanceX, 0f)
                }
                if (boundingBox.right < width / 2f) {
                    floorTransformation.postTranslate(distanceX, 0f)
                }
                if (boundingBox.top > height / 2f) {
                    floorTransformation.postTranslate(0f, distanceY)
                }
                if (boundingBox.bottom < height / 2f) {
                    floorTransformation.postTranslate(0f, distanceY)
                }

                floorTransformation.postTranslate(-distanceX, -distanceY)
            }
            return true
        }
    }

    private val scrollDetector = GestureDetector(context, simpleGestureListener)

    init {
        /**
         * Touches with two or more pointers are passed to the [ScaleGestureDetector] for pinch zooming,
         * otherwise the [GestureDetector] handles scrolling and double taps. Quick scale is disabled on
         * the [ScaleGestureDetector] so double taps are handled by the [GestureDetector] only.
         * The view is redrawn whenever an event was handled.
         */
        setOnTouchListener { _, event ->
            val handled = ((event?.pointerCount ?: 0) >= 2 && scaleDetector.onTouchEvent(event)) ||
                    scrollDetector.onTouchEvent(event) ||
                    super.onTouchEvent(event)
            if (handled) {
                postInvalidate()
            }
            handled
        }
    }

    /**
     * Simple animation of the [floorTransformation] which will scale in our out the current
     * floor. If a [onCompleted] lambda is set then this lambda will be called every time an animation is
     * finished.
     */
    private fun animatedZoom(
        startFactor: Float,
        endFactor: Float,
        scaleTarget: Float,
        x: Float,
        y: Float,
        onCompleted: (() -> Unit)? = null
    ) {
        Timber.d("animatedZoom - startFactor: $startFactor endFactor: $endFactor scaleTarget: $scaleTarget x: $x y: $y")
        ValueAnimator.ofFloat(startFactor, endFactor).apply {
            interpolator = OvershootInterpolator()
            duration = 800

            addUpdateListener {
                val zoomFactor = (it.animatedValue as Float)
                resetTransform(width, height)
                // Each frame starts from the fitted transform, so the frame's scale is the
                // absolute zoomFactor * scaleTarget. scale() rejects products below 0.999, so a 0
                // to 1 zoom toward 4 stays at the fitted size until the interpolated value reaches
                // about 0.25. Overshoot can also push the product past 5 and be rejected.
                scale(zoomFactor * scaleTarget, x, y)
                // Moves the point (x, y) to the view centre. For example, a tap at (100, 200) in a
                // 1080x1920 view translates by (440, 760). This runs even on frames where scale()
                // refused the factor.
                floorTransformation.postTranslate(-(x - width / 2), -(y - height / 2))
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The direction flips after every animatedZoom, including zooms started by
                    // format group selection, not only double taps.
                    zoomDirection = if (zoomDirection == 1) -1 else 1
                    Timber.d("Next zoom direction: $zoomDirection")
                    onCompleted?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }.start()
    }

    /**
     * A simple setter for setting the current [Floor].
     */
    private fun setCurrentFloor(value: Floor?) {
        currentFloor = value
        currentFloor?.highlightedFormatGroups = highlightedFormatGroups
        resetTransform(width, height)
        invalidate()
    }

    /**
     * Zooms into a specific [formatGroup].
     */
    private fun zoomToFormatGroup(formatGroup: String) {
        currentFloor?.selectedFormatGroup = formatGroup

        Timber.d("zoomToFormatGroup: $formatGroup")

        val previousScale = currentFloor?.scaleFactor ?: 4.0f

        val block: () -> Unit = {
            currentFloor?.getBoundingBoxForFormatGroup(formatGroup)?.let { box ->
                floorTransformation.mapRect(
                    box
                )
                Timber.d("Zoom to $box")
                // Start and end factors are both 1, so every frame holds scale 4 centred on the
                // box centre. The box was mapped through the just-reset transform, so its centre
                // is in view coordinates.
                animatedZoom(1f, 1f, 4.0f, box.centerX(), box.centerY())
            }
        }

        if (previousScale == 1f) {
            block.invoke()
        } else {
            // If the map is zoomed in, it first animates back to the fitted view and only then
            // zooms to the group.
            animatedZoom(1f, 0f, previousScale, width / 2f, height / 2f, block)
        }
    }

    /**
     * Resets (and centers) the [floorTransformation].
     */
    private fun resetTransform(width: Int, height: Int) {

        /**
         * If there is no current floor to reset the transformation for do nothing.
         */
        if (currentFloor == null) {
            return
        }

        /**
         * Reset the transform.
         */
        floorTransformation.reset()

        /**
         * Reset the current scale factor for the current floor.
         */
        currentFloor?.scaleFactor = 1f

        /**
         * Get the min max box for the current floor or if none default to empty [RectF].
         */
        val minMaxBox = currentFloor?.minMaxBox ?: RectF()

        /**
         * Calculate x scale factor which is used to "fill" out the current view.
         */
        val xFactor = width / minMaxBox.width()

        /**
         * Calculate y scale factor which is used to "fill" out the current view.
         */
        val yFactor = height / minMaxBox.height()

        /**
         * Choose the smallest scale factor.
         */
        val scaleFactor = (if (xFactor < yFactor) xFactor else yFactor) * 0.8f

        /**
         * Apply the scale factor together with centering.
         */
        floorTransformation.postScale(scaleFactor, scaleFactor)
        floorTransformation.postTranslate(width / 2f - minMaxBox.width() / 2f * scaleFactor,
                height / 2f - minMaxBox.height() / 2f * scaleFactor)
    }

    /**
     * Checks which floor index the selected format group exists on.
     */
    private fun checkSelectedFormatGroupFloorIndex(formatGroup: String) {

        /**
         * Check which floor the [formatGroup] exists on.
         */
        floors.forEach { floor ->
            if (floor.doesFormatGroupExistOnThisIndex(formatGroup)) {

                /**
                 * Set the floor to the actual index of the formatgroup.
                 */
                floorIndex = floor.floorIndex - 1
            }
        }

        /**
         * Zoom in on the format group.
         */
        zoomToFormatGroup(formatGroup)
    }

    /**
     * Tries to scale the current floor by a [factor] to and for a specific point(x:y).
     */
    private fun scale(factor: Float, x: Float, y: Float): Boolean {

        /**
         * Get the current floor or return if none.
         */
        val floor = currentFloor ?: return false

        /**
         * Calculate the future scale factor for the current floor.
         */
        val futureScaleFactor = factor * floor.scaleFactor

        /**
         * If the future scale factor would go lower than 0.999 or higher than 5.000001 then don't allow
         * it.
         */
        if (0.999f > futureScaleFactor || 5.000001f < futureScaleFactor) {
            return false
        }

        /**
         * Set the future scale factor to the current floor.
         */
        floor.scaleFactor = futureScaleFactor

        /**
         * Apply the scale to the matrix.
         */
        floorTransformation.postScale(factor, factor, x, y)

        return true
    }

    /**
     * Called when the size of the [View] changes and resets the transformation matrix for
     * the current floor to fit and center it in the view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        Timber.d("StoreMapView.onSizeChanged($w, $h, $oldw, $oldh)")

        // The new size is passed explicitly so the fit uses w and h from this callback.
        resetTransform(w, h)
    }

    /**
     * Rendering method for this view.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        /**
         * Paint the background.
         */
        canvas.drawARGB(255, 247, 247, 246)

        /**
         * Save our canvas state and temporary apply our [floorTransformation] matrix to it.
         */
        canvas.save()
        // The transformation is undone by restore(), so only the floor drawing is affected.
        canvas.concat(floorTransformation)

        /**
         * Draw the floor.
         */
        currentFloor?.draw(canvas)

        /**
         * Restore the canvas state.
         */
        canvas.restore()
    }
}
