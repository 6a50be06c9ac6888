/*
 * Wraps RecipeCollectionOwner, fed the collection's share status, in a lambda for slots such as
 * CollectionInfoFlowRow.
 */
package se.valsanix.handla.recipes.recipecollectiondetail

import androidx.compose.runtime.Composable

internal fun RecipeCollectionOwnerContent(
    recipeCollectionViewState: RecipeCollectionViewState,
): @Composable () -> Unit = {
    RecipeCollectionOwner(recipeCollectionViewState.collection.shareStatus)
}
