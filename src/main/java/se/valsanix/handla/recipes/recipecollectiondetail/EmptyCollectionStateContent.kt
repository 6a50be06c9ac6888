/*
 * Builds the list item for an empty collection: a title chosen by the state, a fixed description,
 * and the button slot from EmptyCollectionButtonsContent, which gets the same state and callbacks.
 */
package se.valsanix.handla.recipes.recipecollectiondetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.valsanix.handla.R
import se.valsanix.handla.recipes.compose.EmptyState

/**
 * Only EmptyCollection states are valid, since the title lookup casts and throws on any other
 * state before the buttons are built.
 */
internal fun EmptyCollectionStateContent(
    recipeCollectionViewState: RecipeCollectionViewState,
    setShowAddRecipesToCollection: () -> Unit,
    showExploreRecipes: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        title = stringResource(
            (recipeCollectionViewState as RecipeCollectionViewState.EmptyCollection).titleTextStringRes
        ),
        description = stringResource(R.string.recipe_collection_empty_state_desc),
        buttonContent = EmptyCollectionButtonsContent(
            recipeCollectionViewState = recipeCollectionViewState,
            setShowAddRecipesToCollection = setShowAddRecipesToCollection,
            showExploreRecipes = showExploreRecipes
        )
    )
}
