/*
 * Builds a list item that shows the collection's recipe count and owner on one side and, only for
 * collections with recipes, a sorting link on the other. The row spaces the two ends apart and
 * centres them vertically, but the link sits on the row's bottom edge. A chosen sort order is not
 * applied here; it is passed out through onSortingChosen.
 */
package se.valsanix.handla.recipes.recipecollectiondetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.valsanix.handla.recipes.compose.CollectionInfoFlowRow
import se.valsanix.handla.recipes.compose.SortingLinkWrapper
import se.valsanix.handla.recipes.data.RecipeSorting

internal fun CollectionInfoRowContent(
    recipeCollectionViewState: RecipeCollectionViewState,
    onSortingChosen: (RecipeSorting) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = false) lets this block shrink to leave room for the link, without
        // stretching beyond its own width.
        CollectionInfoFlowRow(
            Modifier
                .padding(end = 16.dp)
                .weight(1f, fill = false),
            recipeCollectionViewState.collection.numberOfRecipes,
            RecipeCollectionOwnerContent(recipeCollectionViewState)
        )
        // Sorting is only offered when the collection has recipes
        if (recipeCollectionViewState is RecipeCollectionViewState.CollectionRecipes) {
            // The sorting menu's open flag is local UI state that remember keeps across
            // recompositions, starting closed and reset when this branch leaves composition.
            val (showSortingOptions, setShowSortingOptions) = remember { mutableStateOf(false) }
            SortingLinkWrapper(
                Modifier.align(Alignment.Bottom),
                showSortingOptions,
                recipeCollectionViewState.currentSorting,
                setShowSortingOptions,
                onSortingChosen
            )
        }
    }
}
