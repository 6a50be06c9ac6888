/*
 * Data-binding adapter for the formatLatestChange attribute that fills a TextView with a localized
 * "days ago" text.
 */
package se.valsanix.handla.shoppinglists

import android.widget.TextView
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic
import se.valsanix.handla.R
import se.valsanix.handla.shoppinglists.data.api.ServerDateFormat

object ShoppingListsBindingAdapters {

    @JvmStatic
    @BindingAdapter("formatLatestChange")
    fun formatDiscount(textView: TextView, latestChange: Long) {
        // The day count from calculateDaysDifference becomes the format argument of used_days_ago.
        textView.text = textView.context.getString(
            R.string.used_days_ago,
            ServerDateFormat.calculateDaysDifference(latestChange)
        )
    }
}
