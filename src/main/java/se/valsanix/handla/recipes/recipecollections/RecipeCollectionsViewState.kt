/*
 * Immutable state for the recipe collections screen; every field defaults to empty, zero or not
 * refreshing.
 */
package se.valsanix.handla.recipes.recipecollections

import se.valsanix.handla.recipes.RecipeCollection

data class RecipeCollectionsViewState(
    val isRefreshing: Boolean = false,
    val images: List<String> = emptyList(),
    val totalFavoritesCount: Int = 0,
    val recipeCollections: List<RecipeCollection> = listOf(),
)
