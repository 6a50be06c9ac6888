package se.valsanix.handla.recipes.savedrecipes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.handla.recipes.db.PagedSavedRecipeIdsDaoInterface

/**
 * Sealed class representing the paging mode for saved recipes.
 *
 * This class encapsulates different paging modes with their specific parameters.
 */
sealed class PagingMode(
    open val initialTotalCount: Int?,
    open val sorting: RecipeSorting,
    open val pageIndexFlow: Flow<Int>,
    open val currentTotalCountFlow: MutableStateFlow<Int?>,
    open val dao: PagedSavedRecipeIdsDaoInterface,
) {
    /**
     * copy() passes the existing currentTotalCountFlow along, so copies share one count unless a
     * new flow is given.
     */
    data class Regular(
        override val dao: PagedSavedRecipeIdsDaoInterface,
        override val initialTotalCount: Int?,
        override val pageIndexFlow: Flow<Int>,
        override val sorting: RecipeSorting,
        override val currentTotalCountFlow: MutableStateFlow<Int?> = MutableStateFlow(initialTotalCount),
    ) : PagingMode(initialTotalCount, sorting, pageIndexFlow, currentTotalCountFlow, dao)

    /**
     * The count starts as null, and with the default initialTotalCount a reset also returns it to
     * null.
     */
    data class Searching(
        override val dao: PagedSavedRecipeIdsDaoInterface,
        override val initialTotalCount: Int? = null,
        override val sorting: RecipeSorting,
        override val pageIndexFlow: Flow<Int>,
        override val currentTotalCountFlow: MutableStateFlow<Int?> = MutableStateFlow(null),
        val query: String,
    ) : PagingMode(initialTotalCount, sorting, pageIndexFlow, currentTotalCountFlow, dao)

    /**
     * Updates the current total count.
     */
    fun updateTotalCount(newTotalCount: Int) {
        currentTotalCountFlow.update { newTotalCount }
    }

    /**
     * Decrements the current total count by one, not going below zero.
     */
    fun decrementTotalCount() {
        // A null count stays null, so an unknown total is never turned into a number; 1 becomes 0
        // and 0 stays 0.
        currentTotalCountFlow.update { it?.minus(1)?.coerceAtLeast(0) }
    }

    /**
     * Resets the current total count to the initial total count.
     */
    fun resetTotalCount() {
        // Restores the value fixed at construction, discarding updates and decrements.
        currentTotalCountFlow.update { initialTotalCount }
    }

    /**
     * Returns the current total count.
     */
    fun getTotalCount(): Int? = currentTotalCountFlow.value
}
