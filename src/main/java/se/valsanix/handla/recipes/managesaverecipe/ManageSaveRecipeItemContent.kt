/*
 * Draws one lazy-list row. It casts the untyped item at the index to a collection paired with a
 * flag, then passes both to RecipeCollectionListItem along with the add and remove callbacks.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.valsanix.handla.recipes.RecipeCollection

private class ManageSaveRecipeItemContent(
    private val items: List<Any?>,
    private val onAddToCollection: (RecipeCollection) -> Unit,
    private val onRemoveRecipe: (RecipeCollection) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Each item must be a Pair of RecipeCollection and Boolean, and the cast does not check
        // the generic parts.
        @Suppress("UNCHECKED_CAST")
        val pair = items[index] as Pair<RecipeCollection, Boolean>
        RecipeCollectionListItem(
            pair.first,
            pair.second,
            onAddToCollection,
            onRemoveRecipe,
        )
    }
}
