package se.valsanix.handla.recipes.recipecollectiondetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import se.valsanix.handla.analytics.logSelectRecipe
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.compose.Card
import se.valsanix.handla.recipes.compose.LoadingRecipeCard
import se.valsanix.handla.recipes.data.RecipeSorting

/**
 * Content composable for the recipe collection detail screen.
 * Renders the collection header followed by the empty state, the recipe cards
 * or a loading placeholder depending on state.
 */
@Composable
fun RecipeCollectionDetailContent(
    recipeCollectionViewState: RecipeCollectionViewState,
    onSortingChosen: (RecipeSorting) -> Unit,
    setShowAddRecipesToCollection: () -> Unit,
    showExploreRecipes: () -> Unit,
    onPagination: (Int) -> Unit,
    onMoreClicked: (RecipeV2.Recipe) -> Unit,
    showRecipeDetails: (RecipeV2.Recipe) -> Unit,
    onSaveRecipeClicked: (RecipeV2.Recipe) -> Unit,
) {
    // Only cards near the viewport are composed, so pagination follows scroll position rather than
    // list size.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The header is always the first item, so sorting stays reachable while loading or empty.
        item { CollectionInfoRowContent(recipeCollectionViewState, onSortingChosen)(this) }
        when (recipeCollectionViewState) {
            is RecipeCollectionViewState.CollectionRecipes -> {
                // Each card's effect is keyed on its recipe, so it runs when the card enters
                // composition and again if it scrolls out and back in. onPagination can therefore
                // get the same page more than once and must tolerate repeats.
                itemsIndexed(recipeCollectionViewState.recipes) { index, recipe ->
                    // The first card of each page of 20 asks the caller for that page's number
                    LaunchedEffect(recipe) { paginate(index, onPagination) }
                    recipe.Card(
                        { onMoreClicked(recipe) },
                        {
                            // Only taps on the card body are logged as a selection; the more and
                            // save actions are not.
                            logSelectRecipe(recipe.id, recipe.title)
                            showRecipeDetails(recipe)
                        },
                        { onSaveRecipeClicked(recipe) },
                    )
                }
            }
            is RecipeCollectionViewState.EmptyCollection -> {
                item {
                    EmptyCollectionStateContent(
                        recipeCollectionViewState = recipeCollectionViewState,
                        setShowAddRecipesToCollection = setShowAddRecipesToCollection,
                        showExploreRecipes = showExploreRecipes
                    )(this)
                }
            }
            is RecipeCollectionViewState.Loading -> {
                item { LoadingRecipeCard() }
            }
        }
    }
}
