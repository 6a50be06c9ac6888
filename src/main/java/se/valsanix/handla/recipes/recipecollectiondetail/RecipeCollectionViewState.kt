/*
 * Models the states of a recipe collection's detail screen as a closed hierarchy: loaded recipes
 * with their current sorting, loading, and two empty variants. Every state passes the collection
 * and a refreshing flag to the base constructor, so callers can read both without checking the
 * subtype.
 */
package se.valsanix.handla.recipes.recipecollectiondetail

import androidx.annotation.StringRes
import se.valsanix.handla.R
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.data.RecipeSorting

/**
 * The base default of false for isRefreshing is never used by the subtypes shown, since each one
 * requires the flag explicitly.
 */
sealed class RecipeCollectionViewState(open val collection: RecipeCollection, open val isRefreshing: Boolean = false) {
    data class CollectionRecipes(
        override val collection: RecipeCollection,
        override val isRefreshing: Boolean,
        val recipes: List<RecipeV2.Recipe>,
        val currentSorting: RecipeSorting
    ) : RecipeCollectionViewState(collection, isRefreshing)

    data class Loading(override val collection: RecipeCollection, override val isRefreshing: Boolean) : RecipeCollectionViewState(collection, isRefreshing)

    sealed class EmptyCollection(override val collection: RecipeCollection, override val isRefreshing: Boolean) : RecipeCollectionViewState(
        collection,
        isRefreshing
    ) {
        data class HasSavedRecipes(override val collection: RecipeCollection, override val isRefreshing: Boolean) : EmptyCollection(collection, isRefreshing)
        data class NoSavedRecipes(override val collection: RecipeCollection, override val isRefreshing: Boolean) : EmptyCollection(collection, isRefreshing)

        /**
         * The when needs no else branch because EmptyCollection is sealed, so adding another empty
         * variant fails to compile until it is given a title here.
         */
        val titleTextStringRes
            @StringRes
            get() = when (this) {
                is HasSavedRecipes -> R.string.recipe_collection_empty_state_title
                is NoSavedRecipes -> R.string.recipe_collection_empty_state_title_no_saved_recipes
            }
    }
}
