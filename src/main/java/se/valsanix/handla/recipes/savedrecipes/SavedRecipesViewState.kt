/*
 * Sealed states for the saved-recipes screen, where the states that carry a recipe list also
 * implement DisplaySavedRecipes with recipes, sorting and total count.
 */
package se.valsanix.handla.recipes.savedrecipes

import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.handla.recipes.savedrecipes.DisplaySavedRecipes.PagedSavedRecipe

/**
 * isRefreshing defaults to false, so Loading and EmptySearchResult, which don't override it,
 * always report false.
 */
sealed class SavedRecipesViewState(open val isRefreshing: Boolean = false) {
    sealed class Search : SavedRecipesViewState() {

        data class SearchResult(
            override val isRefreshing: Boolean,
            override val recipes: List<PagedSavedRecipe>,
            override val currentSorting: RecipeSorting,
            override val totalCountSavedRecipes: Int,
        ) : Search(), DisplaySavedRecipes

        data object EmptySearchResult : Search()
    }

    data class SavedRecipes(
        override val recipes: List<PagedSavedRecipe>,
        override val currentSorting: RecipeSorting,
        override val totalCountSavedRecipes: Int,
        override val isRefreshing: Boolean,
    ) : SavedRecipesViewState(), DisplaySavedRecipes

    data class NoSavedRecipes(override val isRefreshing: Boolean) : SavedRecipesViewState()

    data object Loading : SavedRecipesViewState()

    /**
     * True for SavedRecipes and both Search subtypes, including an empty search result; false for
     * Loading and NoSavedRecipes.
     */
    val shouldShowSearchbar get() = this is SavedRecipes || this is Search
}
