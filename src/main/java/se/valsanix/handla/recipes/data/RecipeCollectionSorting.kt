/*
 * Sort orders for a recipe collection, each with a label string resource and a query parameter
 * name.
 */
package se.valsanix.handla.recipes.data

import androidx.annotation.StringRes
import se.valsanix.handla.R

sealed class RecipeCollectionSorting(@StringRes val stringRes: Int) {
    data object NewestAdded : RecipeCollectionSorting(R.string.sorting_newest_first)

    data object Rating : RecipeCollectionSorting(R.string.sorting_rating)

    data object Alphabetical : RecipeCollectionSorting(R.string.sorting_alphabetically)

    /**
     * The when is exhaustive over the sealed subtypes, so each new sorting needs a branch here.
     */
    fun getParameterName() = when (this) {
        RecipeCollectionSorting.NewestAdded -> "senast tillagd"
        RecipeCollectionSorting.Rating -> "bäst betyg"
        RecipeCollectionSorting.Alphabetical -> "bokstavsordning"
    }
}
