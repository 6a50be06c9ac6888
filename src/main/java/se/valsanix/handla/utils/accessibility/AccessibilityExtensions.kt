package se.valsanix.handla.utils.accessibility

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import se.valsanix.handla.R

/**
 * Tells screen readers that a click on this view opens a link in the browser, by giving the
 * click action that label.
 */
fun View.setActionLabelBrowser() {
    ViewCompat.replaceAccessibilityAction(
        this,
        AccessibilityActionCompat.ACTION_CLICK,
        context.getString(R.string.accessibility_open_link_postfix),
        null,
    )
}
