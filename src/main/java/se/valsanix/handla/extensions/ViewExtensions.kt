package se.valsanix.handla.extensions

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.snackbar.Snackbar

import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.databinding.SnackbarErrorBinding
import se.valsanix.handla.databinding.SnackbarHeaderNegativeBinding
import se.valsanix.handla.databinding.SnackbarNegativeBinding
import se.valsanix.handla.databinding.SnackbarPositiveBinding

/**
 * Adds a dismiss callback to the snackbar.
 * The callback gets true when the snackbar timed out and false when it was replaced by a consecutive one.
 */
fun Snackbar.addSnackbarDismissEventCallback(callback: ((Boolean) -> Unit)? = null) {
    addCallback(object : Snackbar.Callback() {
        override fun onDismissed(snackBar: Snackbar?, event: Int) {
            // Only timeout and consecutive dismissals reach the callback; swipe, manual and action
            // dismissals invoke nothing.
            if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT) {
                callback?.invoke(true)
            }
            if (event == Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE) {
                callback?.invoke(false)
            }
        }
    })
}

/**
 * Shows a positive snackbar with message.
 */
fun View.showPositiveSnackBar(
    context: Context,
    title: String,
    actionString: String? = null,
    anchor: View? = null,
    forceBottomMargin: Boolean = false,
    onClickListener: View.OnClickListener? = null,
    callback: ((Boolean) -> Unit)? = null
): Snackbar {
    // The empty text is never seen, because the default content views are removed below and
    // replaced by the inflated layout.
    val snackbar = Snackbar.make(this, "", Snackbar.LENGTH_LONG)
    val systemNavigationBarHeightInPixels: Int =
        (MainActivity.getMainActivity(context) as Activity).systemNavBarHeightInPixels()

    anchor?.let {
        snackbar.anchorView = anchor
    }

    (snackbar.view as ViewGroup).apply group@{
        // Bottom padding equals the navigation bar height only when forced and that height is
        // positive; otherwise it is zero.
        this.setPadding(0, 0, 0, if (forceBottomMargin && systemNavigationBarHeightInPixels > 0) systemNavigationBarHeightInPixels else 0)
        // Removing the default message and action views leaves the inflated layout as the only
        // child.
        this.removeAllViews()
        this.setBackgroundColor(Color.TRANSPARENT)
        this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        DataBindingUtil.inflate<SnackbarPositiveBinding>(
            LayoutInflater.from(context),
            R.layout.snackbar_positive,
            null,
            false
        ).apply {
            snackBarTitle.text = title
            // The action appears only when a listener is given; a null actionString then shows an
            // empty action.
            onClickListener?.let {
                actionText.visibility = View.VISIBLE
                actionText.text = actionString
                actionText.setOnClickListener {
                    onClickListener.onClick(it)
                    // This is a manual dismissal, so a callback from
                    // addSnackbarDismissEventCallback is not invoked here.
                    snackbar.dismiss()
                }
            }

            // The callback is attached before show() so that no dismissal after showing is missed.
            snackbar.addSnackbarDismissEventCallback(callback)

            this@group.addView(root)
            snackbar.show()
        }
    }
    return snackbar
}

/**
 * Shows a negative snackbar with message.
 * visibleIcon - This parameter allows control over the visibility of a negative Snackbar icon.
 * It indicates whether the icon should be displayed or hidden.
 */
fun View.showNegativeSnackBar(
    context: Context,
    title: String,
    actionString: String? = null,
    onClickListener: View.OnClickListener? = null,
    visibleIcon: Boolean? = true
): Snackbar {
    val snackbar = Snackbar.make(this, "", Snackbar.LENGTH_LONG)

    (snackbar.view as ViewGroup).apply group@{
        this.setPadding(0, 0, 0, 0)
        this.removeAllViews()
        this.setBackgroundColor(Color.TRANSPARENT)
        this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        DataBindingUtil.inflate<SnackbarNegativeBinding>(
            LayoutInflater.from(context),
            R.layout.snackbar_negative,
            null,
            false
        ).apply {
            snackBarTitle.text = title
            // A null visibleIcon hides the icon, just like false.
            snackBarImage.visibility = if (visibleIcon == true) View.VISIBLE else View.GONE
            onClickListener?.let {
                actionText.visibility = View.VISIBLE
                actionText.text = actionString
                actionText.setOnClickListener {
                    onClickListener.onClick(it)
                    snackbar.dismiss()
                }
            }

            this@group.addView(root)
            snackbar.show()
        }
    }
    return snackbar
}

/**
 * Shows a negative snackbar with message and header.
 */
fun View.showNegativeSnackBarWithHeader(
    context: Context,
    title: String,
    subTitle: String
): Snackbar {
    val snackbar = Snackbar.make(this, "", Snackbar.LENGTH_LONG)

    (snackbar.view as ViewGroup).apply group@{
        this.setPadding(0, 0, 0, 0)
        this.removeAllViews()
        this.setBackgroundColor(Color.TRANSPARENT)
        this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        DataBindingUtil.inflate<SnackbarHeaderNegativeBinding>(
            LayoutInflater.from(context),
            R.layout.snackbar_header_negative,
            null,
            false
        ).apply {
            snackBarHeader.text = title
            snackBarTitle.text = subTitle
            this@group.addView(root)
            snackbar.show()
        }
    }
    return snackbar
}

/**
 * Shows a error snackbar with message.
 */
fun View.showErrorSnackBar(context: Context, title: String): Snackbar {
    val snackbar = Snackbar.make(this, "", Snackbar.LENGTH_LONG)

    (snackbar.view as ViewGroup).apply group@{
        this.setPadding(0, 0, 0, 0)
        this.removeAllViews()
        DataBindingUtil.inflate<SnackbarErrorBinding>(
            LayoutInflater.from(context),
            R.layout.snackbar_error,
            null,
            false
        ).apply {
            snackBarTitle.text = title
            this@group.addView(root)
            snackbar.show()
        }
    }
    return snackbar
}

fun View.setGone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.setInvisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.setVisible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.fadeIn() {
    val fadeIn: AlphaAnimation = AlphaAnimation(0f, 1f)
    // The fade runs for 500 ms from transparent to opaque without changing visibility, so a hidden
    // view stays hidden.
    fadeIn.duration = 500
    startAnimation(fadeIn)
}

/**
 * Rotates the ImageView endlessly, one full turn every two seconds.
 */
fun ImageView.rotate() {
    ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        // Linear interpolation with 2000 ms per turn gives a constant 180 degrees per second.
        duration = 2000
        start()
    }
}

fun View.enlargeTouchArea(parent: View, extraSpace: Float = 16f) {
    val dpSpace: Int = parent.context.dpToPx(extraSpace)
    // Posting delays the hit rect until the parent has laid this view out. getHitRect is in the
    // parent's coordinates, so the parent should be the direct parent.
    parent.post {
        val rect = Rect()
        getHitRect(rect)
        // The rect grows by dpSpace on every side, e.g. 32 px turns a 48x48 rect into 112x112.
        rect.top -= dpSpace
        rect.bottom += dpSpace
        rect.left -= dpSpace
        rect.right += dpSpace
        // A parent holds one delegate, so enlarging a second child of the same parent replaces the
        // first.
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}

/**
 * Extension function to set the color of the compound drawables of a TextView.
 *
 * The color filter is applied to every compound drawable that is set.
 *
 * @param color Resource color.
 */
fun TextView.setTextViewDrawableColor(color: Int) {
    for (drawable in compoundDrawables) {
        if (drawable != null) {
            // color is a resource id. SRC_IN keeps each drawable's shape and replaces its colour;
            // empty slots are skipped.
            drawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, color),
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}

fun View.setInsetListener(resize: Boolean) {
    // Below API 30 no listener is installed and padding stays untouched.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setOnApplyWindowInsetsListener { _, windowInsets ->
            val imeBottomPadding = windowInsets.getInsets(WindowInsets.Type.ime()).bottom
            val paddingBottom = if (resize) imeBottomPadding else 0
            // Left, top and right padding are reset to zero as well.
            this.setPadding(0, 0, 0, paddingBottom)
            // Insets are returned unconsumed so children still receive them.
            windowInsets
        }
    }
}

/**
 * Custom extension function on EditText to set an OnEditorActionListener.
 * On any editor action the view loses focus; the action is not consumed.
 */
fun EditText.setOnEditorActionListener() {
    setOnEditorActionListener { view, _, _ ->
        view?.clearFocus()
        // Returning false leaves the action unconsumed, so default handling still runs after focus
        // is cleared.
        false
    }
}

/**
 * Custom extension function to get the float value directly from EditText.
 * The function handles different decimal separators (',' or '.') by replacing ',' with '.' and parsing the result to a float.
 *
 * @return Returns a Float derived from EditText content. If the conversion fails (e.g. if the content is not a valid float),
 * returns 0.0f instead.
 */
fun EditText.getFloat(): Float {
    // "1,5" gives 1.5f, but "1,000.5" becomes "1.000.5" and gives 0f. Empty or invalid input also
    // gives 0f, which looks the same as a typed zero.
    return text.toString().replace(",", ".").toFloatOrNull() ?: 0.0f
}
