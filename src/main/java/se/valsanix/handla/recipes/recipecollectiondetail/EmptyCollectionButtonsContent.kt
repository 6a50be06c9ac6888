/*
 * Builds the empty-state button slot: 40 dp of vertical space, then the buttons wired to the
 * add-recipes and explore callbacks.
 */
package se.valsanix.handla.recipes.recipecollectiondetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import se.valsanix.handla.compose.space

/**
 * Callers must pass an EmptyCollection state, or the cast throws.
 */
internal fun EmptyCollectionButtonsContent(
    recipeCollectionViewState: RecipeCollectionViewState,
    setShowAddRecipesToCollection: () -> Unit,
    showExploreRecipes: () -> Unit
): @Composable () -> Unit = {
    40.dp.space
    EmptyStateButtons(
        recipeCollectionViewState as RecipeCollectionViewState.EmptyCollection,
        setShowAddRecipesToCollection,
        showExploreRecipes
    )
}
