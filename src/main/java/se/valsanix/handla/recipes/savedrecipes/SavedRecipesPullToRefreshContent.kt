/*
 * Chooses what the saved-recipes screen shows for the current SavedRecipesViewState: a
 * no-search-result view, a centred spinner, an empty state with an explore action, or a lazy list.
 * The list holds a header with sorting controls, one row per paged recipe, a number of
 * placeholders, and a footer while more pages remain. A LaunchedEffect ties the list state to
 * pagination, and each row key carries recipe id, page and index, which is what the pagination
 * observer looks for. Click and sorting callbacks go to the constructor's lambdas unchanged.
 */
package se.valsanix.handla.recipes.savedrecipes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import kotlinx.coroutines.CoroutineScope

import se.valsanix.handla.R
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.compose.EmptyState
import se.valsanix.handla.recipes.data.RecipeSorting

internal class SavedRecipesPullToRefreshContent(
    private val savedRecipesViewState: SavedRecipesViewState,
    private val showExploreRecipes: () -> Unit,
    private val onPagination: (PagedSavedRecipeKey) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val onSortingChosen: (RecipeSorting) -> Unit,
    private val onMoreClicked: (RecipeV2.Recipe) -> Unit,
    private val onRecipeClicked: (RecipeV2.Recipe) -> Unit,
    private val onSaveButtonClicked: (RecipeV2.Recipe) -> Unit,
    private val imeVisible: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(pullToRefreshBox: BoxScope) {
        // The when has one branch each for empty search result, loading and no saved recipes, plus
        // one shared by the two list states; every branch fills the whole available size.
        when (savedRecipesViewState) {
            is SavedRecipesViewState.Search.EmptySearchResult -> {
                NoSearchResultContent(
                    modifier = Modifier.fillMaxSize(),
                    onExploreRecipes = { showExploreRecipes() },
                )
            }

            is SavedRecipesViewState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        color = colorResource(R.color.ica_red_dark),
                        modifier = Modifier.align(alignment = Alignment.Center),
                    )
                }
            }

            is SavedRecipesViewState.NoSavedRecipes -> {
                // Shown when there are no saved recipes at all; the action composable opens the
                // explore screen through showExploreRecipes.
                EmptyState(
                    modifier = Modifier.fillMaxSize(),
                    title = stringResource(R.string.saved_recipes_empty_title),
                    description = stringResource(R.string.saved_recipes_empty_description),
                    action = { SavedRecipesEmptyStateAction(showExploreRecipes) },
                )
            }

            is SavedRecipesViewState.Search.SearchResult,
            is SavedRecipesViewState.SavedRecipes,
                -> {
                // Remembered inside this branch, so the scroll position is dropped if the state
                // switches to another branch and back.
                val listState = rememberLazyListState()
                // Both search results and saved recipes must implement DisplaySavedRecipes for
                // this cast to succeed.
                val displaySavedRecipes =
                    savedRecipesViewState as DisplaySavedRecipes

                // Keyed on listState, so the pagination watcher starts once per list state and is
                // cancelled when this branch leaves composition.
                LaunchedEffect(key1 = listState) {
                    listState.savedRecipesPagination(
                        onPagination = onPagination,
                    )
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                ) {
                    // The header is the first item and has no PagedSavedRecipeKey, so it alone
                    // never triggers pagination.
                    item {
                        SavedRecipesHeader(
                            displaySavedRecipes = savedRecipesViewState,
                            coroutineScope = coroutineScope,
                            focusManager = focusManager,
                            onSortingChosen = onSortingChosen,
                            imeVisible = imeVisible,
                        )
                    }
                    val savedRecipesList = (savedRecipesViewState as DisplaySavedRecipes).recipes

                    // The key combines id, page and index, so the same recipe at two positions
                    // still gets distinct lazy keys, e.g. id 7 at page 1 index 0 and at page 2
                    // index 3.
                    itemsIndexed(
                        items = savedRecipesList,
                        key = { _, pagedSavedRecipe ->
                            PagedSavedRecipeKey(
                                pagedSavedRecipe.recipeId,
                                pagedSavedRecipe.page,
                                pagedSavedRecipe.indexInPage,
                            )
                        },
                    ) { _, pagedSavedRecipe ->
                        SavedRecipesItemContent(
                            pagedSavedRecipe = pagedSavedRecipe,
                            onMoreClicked = {
                                onMoreClicked(it)
                            },
                            onRecipeClicked = {
                                onRecipeClicked(it)
                            },
                            onSaveButtonClicked = {
                                onSaveButtonClicked(it)
                            },
                        )
                    }

                    // displayPlaceholderCount extra rows follow the loaded recipes; their default
                    // keys are not PagedSavedRecipeKey, so pagination ignores them.
                    items(
                        count = displaySavedRecipes.displayPlaceholderCount,
                    ) {
                        SavedRecipesPlaceholder()
                    }
                    // The footer appears only while canStillPaginate is true, so once all pages
                    // are loaded the list ends at the last recipe or placeholder.
                    if ((savedRecipesViewState as DisplaySavedRecipes).canStillPaginate) {
                        item {
                            SavedRecipesPaginationFooter()
                        }
                    }
                }
            }
        }
    }
}
