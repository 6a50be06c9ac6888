/*
 * Lists the recipe sort orders, each keyed by an id equal to its ordinal, which is used to pick a
 * display title and a backend sort id.
 */
package se.valsanix.handla.recipes

import android.content.Context
import se.valsanix.handla.R

enum class RecipeSorting(val id: Int) {
    RELEVANCE(0),
    NUMBER_OF_FAVOURITES(1),
    RATING(2),
    NUMBER_OF_VOTES(3),
    CALORIES(4),
    CLIMATE(5);

    fun title(context: Context) = context.resources.getStringArray(R.array.sorting).getOrNull(id)

    /**
     * Matches on ordinal, so CALORIES (id 4) gives 5; an id with no match falls back to 0.
     */
    fun backendSortingId(): Int {
        return when {
            id == NUMBER_OF_FAVOURITES.ordinal -> 4
            id == RELEVANCE.ordinal -> 0
            id == RATING.ordinal -> 1
            id == NUMBER_OF_VOTES.ordinal -> 2
            id == CALORIES.ordinal -> 5
            id == CLIMATE.ordinal -> 6
            else -> 0
        }
    }
}
