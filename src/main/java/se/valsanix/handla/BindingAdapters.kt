/*
 * Data binding adapters that turn custom XML attributes into view setup: recycler adapters, tints,
 * visibility, images, styled and HTML text, listeners, guideline position, date text and progress
 * buttons. Each function is static and keeps no state of its own. The binding runtime calls it
 * again whenever a bound value changes, so a listener set here replaces the one set on the
 * previous call. The clear button is the exception: its watcher is tracked on the view under
 * R.id.textWatcher so that repeated binds reuse it. imeClose and onImeAction both install the
 * view's single editor action listener, so on one view only the last one bound stays active.
 */
package se.valsanix.handla

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.adapters.ListenerUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import se.valsanix.handla.common.ui.CircularProgressButton
import se.valsanix.handla.common.ui.ClearTextWatcher
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.extensions.setGone

@Suppress("unused")
object BindingAdapters {
    @JvmStatic
    @BindingAdapter("adapter")
    fun setRecycleViewAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter("tint")
    fun bindTint(view: ImageView, tint: Int) {
        // tint is a resolved colour int, not a resource id, and valueOf applies it to every state.
        // SRC_ATOP paints it only over the image's opaque pixels, so the icon keeps its shape.
        view.imageTintList = ColorStateList.valueOf(tint)
        view.imageTintMode = PorterDuff.Mode.SRC_ATOP
    }

    @JvmStatic
    @BindingAdapter("compoundDrawableTint")
    fun bindDrawableStartTint(view: TextView, tint: Int) {
        // All four relative compound drawables (start, top, end, bottom) are tinted. Unset
        // positions come back as null in the array and are skipped.
        view.compoundDrawablesRelative.filterNotNull().forEach { drawable ->
            DrawableCompat.setTint(drawable, tint)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["visibility", "visibilityInvisibleMode"], requireAll = false)
    fun bindVisibility(view: View, visibility: Boolean, visibilityInvisibleMode: Boolean = false) {
        // With requireAll = false either attribute may be missing, and a missing Boolean arrives
        // as false. Setting only visibilityInvisibleMode therefore hides the view, and a hidden
        // view is GONE unless invisible mode is true.
        if (visibility) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = if (visibilityInvisibleMode) View.INVISIBLE else View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("imageRes")
    fun bindImageResource(imageView: ImageView?, resourcesId: Int?) {
        // Both null and 0 count as no resource, and in that case the current drawable is left as
        // it is rather than cleared.
        if (resourcesId != null && resourcesId != 0) {
            imageView?.setImageDrawable(ContextCompat.getDrawable(imageView.context, resourcesId))
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["offerImageUrl", "offerImageProgress"], requireAll = false)
    fun bindImageUrl(imageView: ImageView?, offerImageUrl: String?, offerImageProgress: View?) {
        // A null URL skips loading. Only a load error hides the progress view; a successful load
        // leaves the progress view's visibility unchanged.
        offerImageUrl?.let {
            ImageRes.loadImage(imageView, it, R.drawable.ic_placeholder_images,
                callback = { error ->
                    if (error != null) offerImageProgress?.setGone()
                })
        }
    }

    @JvmStatic
    @BindingAdapter("title", "subtitle")
    fun setContent(textview: TextView?, title: String?, subTitle: String?) {
        // All three values are required. If any is missing, the view keeps its old text.
        if (textview == null || title == null || subTitle == null) {
            return
        }

        // For example, title "Milk" and subtitle "2 l" give "Milk\n2 l". The span covers 0 to 4,
        // so only "Milk" gets the primary colour and the subtitle keeps the view's own text
        // colour.
        val stringBuilder = SpannableStringBuilder("$title\n$subTitle")

        val color = ContextCompat.getColor(textview.context, R.color.text_primary_default)
        stringBuilder.setSpan(ForegroundColorSpan(color), 0, title.length, 0)
        textview.text = stringBuilder
    }

    @JvmStatic
    @BindingAdapter(value = ["textHtml", "openLinks"], requireAll = false)
    fun setText(textView: TextView?, text: String?, openLinks: Boolean = false) {
        if (textView == null || text == null) {
            return
        }

        textView.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

        // Only when openLinks is true are the parsed URLSpans swapped for ClickableSpans with the
        // same range and flags, so that taps go through the code below.
        if (openLinks) {
            val sp = textView.text
            // The text is copied into a mutable builder so spans can be replaced, and the view
            // text is set only once, after every span is swapped.
            val spanText = SpannableStringBuilder(sp)

            val spans = spanText.getSpans(0, sp.length, URLSpan::class.java)
            if (spans.isNotEmpty()) {
                for (span in spans) {
                    val start = spanText.getSpanStart(span)
                    val end = spanText.getSpanEnd(span)
                    val flags = spanText.getSpanFlags(span)
                    spanText.setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
                            // In-app navigation to the link target is tried first. When no
                            // MainActivity is found for the view's context, the URL is opened with
                            // openWebPage instead.
                            val mainActivity = MainActivity.getMainActivity(view.context)
                            if (mainActivity != null) {
                                mainActivity.navigateToTarget(span.url)
                            } else {
                                view.context.openWebPage(span.url)
                            }
                        }
                    }, start, end, flags)

                    // The original URLSpan is removed so that only the new span handles this
                    // range. The loop walks an array fetched beforehand, so removing spans during
                    // the loop is fine.
                    spanText.removeSpan(span)
                }

                // LinkMovementMethod is what sends taps to ClickableSpans. It is set only when at
                // least one link was found.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = spanText
            }
        }
    }

    @JvmStatic
    @BindingAdapter("navigationItemListener")
    fun bindNavigationItemListener(navigation: BottomNavigationView?,
                                   onNavigationItemSelectedListener: BNavigationItemSelectedListener?) {
        // If the view or the listener is missing, any selection listener set earlier stays in
        // place.
        if (navigation == null || onNavigationItemSelectedListener == null) {
            return
        }

        navigation.setOnItemSelectedListener { item ->
            val context = navigation.context
            onNavigationItemSelectedListener.onBottomNavigationClicked(context, item.itemId)
            // Returning true for every item lets the bottom bar show the tapped item as selected.
            true
        }
    }

    @JvmStatic
    @BindingAdapter("layout_constraintGuide_percent")
    fun setLayoutConstraintGuidePercent(guideline: Guideline, percent: Float) {
        // The cast requires the guideline to sit directly in a ConstraintLayout. Assigning
        // layoutParams back requests a new layout; for example, 0.25 places the guideline at a
        // quarter of the parent.
        val layoutParams = guideline.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guidePercent = percent
        guideline.layoutParams = layoutParams
    }

    @JvmStatic
    @BindingAdapter("activated")
    fun bindActivated(view: View, activated: Boolean) {
        view.isActivated = activated
    }

    @JvmStatic
    @BindingAdapter("imeClose")
    fun autoCloseOnAction(view: EditText, autoClose: Boolean) {
        view.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == view.imeActionId && autoClose) {
                val imm = textView?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(textView.windowToken, 0)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    @JvmStatic
    @BindingAdapter("onImeAction")
    fun onImeAction(view: EditText, action: () -> Unit) {
        view.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == textView.imeOptions) {
                action()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    @SuppressLint("SimpleDateFormat")
    @JvmStatic
    @BindingAdapter("formatUtcTimeToDate")
    fun formatUtcTimeToDate(textView: TextView, date: String?) {
        // Both formats use the default locale and time zone, so the shown day is the input's own
        // date part with no zone shift. parse reads from the start and ignores trailing text such
        // as fractional seconds or a zone suffix.
        val sdfDestination = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val sdfSource = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        if (date == null) {
            textView.text = ""
        } else {
            try {
                sdfSource.parse(date)?.let {
                    textView.text = sdfDestination.format(it)
                }
            } catch (e: ParseException) {
                // Unparseable input blanks the field and is reported to Crashlytics as a non-fatal
                // error that includes the raw text.
                textView.text = ""
                FirebaseCrashlytics.getInstance().recordException(ParseDateException("Unable to parse date: $date"))
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    @BindingAdapter("showClear")
    fun setShowClearButton(view: EditText, show: Boolean) {
        if (show) {
            // The watcher is tracked on the view under R.id.textWatcher, so binding show = true
            // again adds no second watcher.
            if (ListenerUtil.getListener<ClearTextWatcher>(view, R.id.textWatcher) == null) {
                // Set the correct icon
                val clearIcon = ContextCompat.getDrawable(view.context, R.drawable.ic_close)!!
                DrawableCompat.setTint(clearIcon, ContextCompat.getColor(view.context, R.color.ica_grey_mid))
                val textWatcher = ClearTextWatcher(view, clearIcon)

                // Clear event
                view.addTextChangedListener(textWatcher)
                ListenerUtil.trackListener(view, textWatcher, R.id.textWatcher)
            }
        } else {
            // Hiding calls release on the tracked watcher but leaves it tracked. A later show =
            // true therefore finds it and does not create a new one.
            ListenerUtil.getListener<ClearTextWatcher>(view, R.id.textWatcher)?.release()
        }
    }

    @JvmStatic
    @BindingAdapter("isInProgress")
    fun bindProgressStatus(view: CircularProgressButton, isInProgress: Boolean) {
        // Every binding change restarts or reverts the button animation, even when the value is
        // the same as before.
        if (isInProgress) {
            view.startAnimation()
        } else {
            view.revertAnimation()
        }
    }

    @JvmStatic
    @BindingAdapter("openUrl")
    fun bindOpenUrlOnClick(view: View, url: String) {
        // Unlike the HTML links above, the URL opens only when a MainActivity is found. Without
        // one, the click does nothing.
        view.setOnClickListener {
            MainActivity.getMainActivity(view.context)?.let { context ->
                context.openWebPage(url)
            }
        }
    }

    /**
     * In the code here this is created only to be recorded in Crashlytics for a bad date string;
     * it is never thrown.
     */
    class ParseDateException(message: String): RuntimeException(message)
}
