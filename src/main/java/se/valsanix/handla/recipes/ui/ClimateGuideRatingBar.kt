package se.valsanix.handla.recipes.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Read-only bar of the climate guide: one leaf per carbon leaf of the recipe (the binding sets its
 * rating to numberOfCarbonLeaves).
 */
class ClimateGuideRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.ratingBarStyle,
) : AppCompatRatingBar(context, attrs, defStyleAttr) {
    init {
        setIsIndicator(true)
    }
}
