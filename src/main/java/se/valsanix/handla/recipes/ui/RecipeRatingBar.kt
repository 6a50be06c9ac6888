package se.valsanix.handla.recipes.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Star bar of a recipe. It shows the user's own rating once there is one, otherwise the recipe's
 * average rating; with userRatingOnly set it shows only the user's rating (0 stars when none).
 */
class RecipeRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.ratingBarStyle,
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    var averageRating: Float = 0f
        set(value) {
            field = value
            showRating()
        }

    var userRating: Float? = null
        set(value) {
            field = value
            showRating()
        }

    /**
     * The add-recipe rows' binding sets the user's rating as a whole number of stars.
     */
    fun setUserRating(rating: Int) {
        userRating = rating.toFloat()
    }

    var userRatingOnly: Boolean = false
        set(value) {
            field = value
            showRating()
        }

    private fun showRating() {
        val user = userRating?.takeIf { it > 0f }
        rating = when {
            userRatingOnly -> user ?: 0f
            else -> user ?: averageRating
        }
    }
}
