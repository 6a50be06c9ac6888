/*
 * Defines three recipe sort options as singleton objects, each holding a string resource id for
 * its label.
 */
package se.valsanix.handla.recipes.data

import androidx.annotation.StringRes
import se.valsanix.handla.R

sealed class RecipeSorting(
    @StringRes
    val stringRes: Int,
) {
    data object NewestAdded : RecipeSorting(R.string.sorting_newest_first)
    data object Rating : RecipeSorting(R.string.sorting_rating)
    data object Alphabetical : RecipeSorting(R.string.sorting_alphabetically)

    /**
     * This when needs no else branch because the sealed class has only these three objects.
     */
    fun getParameterName(): String =
        when (this) {
            NewestAdded -> "senast tillagd"
            Rating -> "bäst betyg"
            Alphabetical -> "bokstavsordning"
        }
}
