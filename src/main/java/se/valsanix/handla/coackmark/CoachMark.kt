/*
 * Shows a tooltip bubble (CoachMarkView) pointing at anchorView inside containerView and, for
 * WITH_OVERLAY, a dimming overlay with a circular hole over the anchor. The constructor does all
 * of the setup. It registers for lifecycle events, works out the bubble's maximum width from the
 * anchor's position, and adds the overlay and then the bubble with 500 ms fade-ins. Each view is
 * positioned on its first global layout. Closing goes through close(), which records whether a tap
 * caused it and fades both views out; dismiss() then removes them and reports to dismissCallback
 * once. ON_DESTROY skips the fade and removes the views at once.
 */
package se.valsanix.handla.coackmark

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.FrameLayout.LayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * CoachMark class.
 * Main entry point to interact with CoachMark API.
 */
class CoachMark(
    private val context: Context,
    lifecycle: Lifecycle?,
    private val containerView: ViewGroup,
    private val dismissCallback: CloseCoachMarkListener?,
    private val anchorView: View,
    private val pointLocation: PointLocation,
    private val text: String,
    private val header: String,
    private val margin: Float = 0f,
    val type: CoachMarkType,
    private val maxWidthPercentage: Float
) : LifecycleObserver, CloseCoachMarkListener {
    /**
     * Both views are added to containerView in init; dismiss() removes them and clears these
     * fields.
     */
    private var coachMarkOverLay: CoachMarkOverLay? = null
    private var coachMarkView: CoachMarkView? = null
    private var globalLayoutListener: OnGlobalLayoutListener? = null
    /**
     * Set once a fade-out starts so that repeated close() calls don't start a second AnimatorSet.
     */
    private var dismissInProgress: Boolean = false
    /**
     * Recorded by close() and passed to dismissCallback, so the callback sees the most recent
     * close reason.
     */
    private var isClickedClose: Boolean = false
    /**
     * True while the bubble fades in; setAlpha() ignores requests until the fade ends or is
     * cancelled.
     */
    private var animationInProgress: Boolean = false

    init {
        lifecycle?.addObserver(this)
        // These bounds are relative to the anchor's own parent, and containerView.width is read
        // now, so both reflect the layout at construction time.
        val anchorBounds: Rect = anchorBounds()
        // Space available between the anchor and the container edge(s), minus a 16dp inset
        val maxWidth = when (pointLocation) {
            PointLocation.TL, PointLocation.BL -> containerView.width - anchorBounds.centerX() - dpToPx(16f)
            PointLocation.TR, PointLocation.BR -> anchorBounds.centerX() - dpToPx(16f)
            // TM centres the bubble on the anchor, so the narrower side is doubled. For centre x
            // 800 in 1080 px this gives (1080-800)*2-64 = 496.
            PointLocation.TM -> if (anchorBounds.centerX() > (containerView.width / 2)) {
                (containerView.width - anchorBounds.centerX()) * 2 - dpToPx(16f) * 2
            } else {
                anchorBounds.centerX() * 2 - dpToPx(16f) * 2
            }
        }
        // The overlay is added before the bubble, so the bubble comes later in the child order and
        // draws over it.
        if (type == CoachMarkType.WITH_OVERLAY) {
            addOverLay()
        }
        addCoachMark(maxWidth)
    }

    /**
     * Converts using the current display density and truncates to whole pixels.
     */
    private fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()

    private fun addOverLay() {
        val lay = CoachMarkOverLay(context, this)
        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        // The hole position depends on the anchor's on-screen location, which is only valid after
        // layout. The listener removes itself so that alignment runs once.
        lay.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                lay.viewTreeObserver.removeOnGlobalLayoutListener(this)
                alignTransparentPosition()
            }
        })

        containerView.addView(lay, lp)
        coachMarkOverLay = lay
        lay.alpha = 0f
        lay.animate().alpha(1f)
            .setDuration(500L)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animationInProgress = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    animationInProgress = false
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            .start()
    }

    private fun addCoachMark(maxWidth: Int) {
        val coachMarkView: CoachMarkView = CoachMarkView(
            context,
            this,
            type,
            CoachMarkContent(header, text), maxWidthPercentage
        )
        // Set before addView so that the first measure pass already uses these limits.
        coachMarkView.maxWidth = maxWidth
        coachMarkView.pointLocation = pointLocation
        // The bubble's width and height are needed to place it and are known only after layout.
        // The listener removes itself, so later layouts don't move the bubble.
        coachMarkView.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                coachMarkView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (type == CoachMarkType.STANDARD) {
                    align()
                } else {
                    alignWithOverlay()
                }
            }
        })
        val templateLp: LayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        containerView.addView(coachMarkView, templateLp)
        // Blocks setAlpha() from overriding the fade-in until the animator reports end or cancel.
        animationInProgress = true
        coachMarkView.alpha = 0f
        coachMarkView.animate().alpha(1f).setDuration(500L)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animationInProgress = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    animationInProgress = false
                }

                override fun onAnimationStart(animation: Animator) {
                }
            }).start()
        this.coachMarkView = coachMarkView
    }

    private fun anchorBounds(): Rect {
        val anchorBounds = Rect()
        anchorBounds.left = anchorView.left
        anchorBounds.top = anchorView.top
        anchorBounds.right = anchorView.right
        anchorBounds.bottom = anchorView.bottom
        return anchorBounds
    }

    /**
     * The anchor's top-left corner in containerView coordinates, the frame that the overlay hole
     * and the bubble are placed in.
     */
    private fun anchorLocationInContainer(): IntArray {
        val coordinates = IntArray(2)
        // Example: the anchor is on screen at (100, 400) and the container at (0, 200), so the
        // result is (100, 200).
        anchorView.getLocationOnScreen(coordinates)
        val origin = IntArray(2)
        containerView.getLocationOnScreen(origin)
        return intArrayOf(coordinates[0] - origin[0], coordinates[1] - origin[1])
    }

    /**
     * Hole radius is half the anchor width, centred on the anchor's centre in containerView
     * coordinates.
     */
    internal fun alignTransparentPosition() {
        coachMarkOverLay?.let {
            // Example: an anchor 120×80 at (100, 200) in the container gives radius 60 and centre
            // (160, 240).
            it.circleRadius = (anchorView.width / 2).toFloat()
            val coordinate = anchorLocationInContainer()
            it.transparentPositionX = (coordinate[0] + anchorView.width / 2).toFloat()
            it.transparentPositionY = (coordinate[1] + anchorView.height / 2).toFloat()
            it.requestLayout()
            it.invalidate()
        }
    }

    /**
     * Positions the bubble from the anchor's parent-relative bounds. The T* cases put the bubble's
     * top at the anchor's centre plus margin. The B* cases put its bottom there minus margin. The
     * *R cases shift it left by its own width, so its right edge meets the anchor centre.
     */
    internal fun align() {
        coachMarkView?.let {
            val anchorBounds = anchorBounds()
            when (pointLocation) {
                PointLocation.TL -> {
                    it.x = anchorBounds.centerX().toFloat()
                    // Example: anchor centre (160, 240) with margin 8 puts the bubble's top-left
                    // at (160, 248).
                    it.y = anchorBounds.centerY() + margin
                }
                PointLocation.BL -> {
                    it.x = anchorBounds.centerX().toFloat()
                    it.y = anchorBounds.centerY() - it.height - margin
                }
                PointLocation.TR -> {
                    it.x = anchorBounds.centerX().toFloat() - it.width
                    it.y = anchorBounds.centerY() + margin
                }
                PointLocation.BR -> {
                    it.x = anchorBounds.centerX().toFloat() - it.width
                    it.y = anchorBounds.centerY() - it.height - margin
                }
                PointLocation.TM -> {
                    it.x = anchorBounds.centerX() - it.width / 2f
                    it.y = anchorBounds.centerY() + margin
                }
            }
            it.requestLayout()
            it.invalidate()
        }
    }

    /**
     * Uses the anchor's position within containerView, the same frame as the overlay hole.
     */
    internal fun alignWithOverlay() {
        coachMarkView?.let {
            val coordinates = anchorLocationInContainer()
            when (pointLocation) {
                PointLocation.TL -> {
                    // Same x rule as align(), but it uses container coordinates from the screen,
                    // so it matches the overlay hole even when the anchor sits deeper in the
                    // hierarchy.
                    it.x = coordinates[0] + (anchorView.width / 2.0f)
                    it.y = coordinates[1] + (anchorView.height / 2.0f) + margin
                }
                PointLocation.BL -> {
                    it.x = coordinates[0] + (anchorView.width / 2.0f)
                    // it.height / 2 is integer division. Example: anchor top 200, height 80,
                    // bubble height 150 and margin 8 give 200-80-75-8 = 37.
                    it.y = coordinates[1] - anchorView.height - it.height / 2 - margin
                }
                PointLocation.TR -> {
                    it.x = coordinates[0] + (anchorView.width / 2.0f) - it.width
                    it.y = coordinates[1] + (anchorView.height / 2.0f) + margin
                }
                PointLocation.BR -> {
                    it.x = coordinates[0] + (anchorView.width / 2.0f) - it.width
                    it.y = coordinates[1] - (anchorView.height / 2.0f) - it.height / 2 - margin
                }
                PointLocation.TM -> {
                    it.x =
                        coordinates[0] + (anchorView.width / 2f) - it.width / 2
                    it.y = coordinates[1] + (anchorView.height / 2.0f) + margin
                }
            }
            it.requestLayout()
            it.invalidate()
        }
    }

    /**
     * Lets callers dim the bubble from outside, but only once the fade-in is over, so the two
     * don't fight over alpha.
     */
    fun setAlpha(alpha: Float) {
        if (!animationInProgress) {
            this.coachMarkView?.alpha = alpha
        }
    }

    fun dismiss() {
        // After the first dismissal the views are null, so later calls return here and the
        // callback fires only once.
        if (coachMarkView == null) {
            return
        }
        globalLayoutListener?.let {
            containerView.viewTreeObserver.removeOnGlobalLayoutListener(
                it
            )
        }
        containerView.removeView(coachMarkView)
        containerView.removeView(this.coachMarkOverLay)
        // Clearing both fields makes align(), alignWithOverlay(), alignTransparentPosition() and
        // setAlpha() no-ops from now on.
        coachMarkView = null
        coachMarkOverLay = null
        dismissCallback?.close(isClickedClose)
    }

    fun dismissAnimated() {
        // Already dismissed, so there is nothing to fade.
        if (coachMarkView == null) {
            globalLayoutListener?.let {
                containerView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
            return
        }
        if (dismissInProgress) {
            return
        }
        val animatorSet = AnimatorSet()
        val animatorList = ArrayList<Animator>()
        coachMarkOverLay?.let {
            animatorList.add(ObjectAnimator.ofFloat(it, "alpha", 0.0f))
        }

        coachMarkView?.let {
            animatorList.add(ObjectAnimator.ofFloat(it, "alpha", 0.0f))
        }

        dismissInProgress = true
        // The overlay and the bubble fade to 0 together over 500 ms. The overlay is only included
        // when it exists.
        animatorSet.playTogether(animatorList)
        animatorSet.duration = 500
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // Removal and the callback happen only after the fade, whether it finishes or is
            // cancelled.
            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
                dismiss()
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Removes the views without a fade, since the host is being destroyed. The callback still
        // receives the last recorded click flag.
        dismiss()
    }

    /**
     * Called by the overlay on tap with clicked = true. The flag is stored before the fade so that
     * dismiss() can report it.
     */
    override fun close(clicked: Boolean) {
        this.isClickedClose = clicked
        dismissAnimated()
    }
}
