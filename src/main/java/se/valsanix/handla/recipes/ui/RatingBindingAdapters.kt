/*
 * Each adapter assigns one RecipeRatingBar property, and each of those setters recomputes the
 * stars from all three values, so the binding order does not change the shown rating.
 */
package se.valsanix.handla.recipes.ui

import androidx.databinding.BindingAdapter

/**
 * Data-binding adapters of RecipeRatingBar (app:averageRating, app:userRating, app:userRatingOnly).
 */
object RatingBindingAdapters {

    @JvmStatic
    @BindingAdapter("averageRating")
    fun averageRating(view: RecipeRatingBar, rating: Float) {
        view.averageRating = rating
    }

    @JvmStatic
    @BindingAdapter("userRating")
    fun userRating(view: RecipeRatingBar, rating: Float?) {
        // Null clears the user's rating, so the average shows unless userRatingOnly is set.
        view.userRating = rating
    }

    @JvmStatic
    @BindingAdapter("userRatingOnly")
    fun userRatingOnly(view: RecipeRatingBar, userRatingOnly: Boolean) {
        view.userRatingOnly = userRatingOnly
    }
}
