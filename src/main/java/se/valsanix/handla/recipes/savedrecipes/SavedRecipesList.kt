/*
 * Renders the body of the saved-recipes screen in Compose. SavedRecipesList picks a branch from
 * the view state: a spinner, an empty state, no-search-result content (the last two given
 * showExploreRecipes), or a lazy list. The list holds a sorting menu, one card per saved entry and
 * then loading placeholders, while a pagination observer on the list state drives onPagination.
 * SavedRecipesIndicator is drawn separately in the enclosing box and follows the same state's
 * refreshing flag.
 */
package se.valsanix.handla.recipes.savedrecipes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logSelectRecipe
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.compose.Card
import se.valsanix.handla.recipes.compose.EmptyState
import se.valsanix.handla.recipes.compose.LoadingRecipeCard
import se.valsanix.handla.recipes.data.RecipeSorting

/**
 * The pull-to-refresh indicator of the saved-recipes list, following the view state's refreshing
 * flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BoxScope.SavedRecipesIndicator(
    savedRecipesViewState: SavedRecipesViewState,
    pullToRefreshState: PullToRefreshState,
) {
    // Pinned to the top centre of the enclosing box; it shows a spinner while isRefreshing is true
    // and otherwise reflects the pull distance held in pullToRefreshState.
    PullToRefreshDefaults.Indicator(
        state = pullToRefreshState,
        isRefreshing = savedRecipesViewState.isRefreshing,
        modifier = Modifier.align(Alignment.TopCenter),
        containerColor = Colors.icaWhite,
        color = Colors.icaRed,
    )
}

/**
 * The body inside the pull-to-refresh box: loading, no saved recipes, no search result, or the
 * paged list (sorting header, recipe cards, placeholders for pages still loading).
 */
@Composable
internal fun SavedRecipesList(
    savedRecipesViewState: SavedRecipesViewState,
    showExploreRecipes: () -> Unit,
    onPagination: (PagedSavedRecipeKey) -> Unit,
    scope: CoroutineScope,
    focusManager: FocusManager,
    onSortingChosen: (RecipeSorting) -> Unit,
    openRecipeMoreClickedAction: (RecipeV2.Recipe) -> Unit,
    onRecipeClicked: (RecipeV2.Recipe) -> Unit,
    onSaveRecipeButtonClicked: (RecipeV2.Recipe) -> Unit,
    isImeVisible: MutableState<Boolean>,
) {
    // Each state maps to exactly one layout, and both list-shaped states share the last branch.
    when (savedRecipesViewState) {
        is SavedRecipesViewState.Search.EmptySearchResult ->
            NoSearchResultContent(modifier = Modifier.fillMaxSize(), onClick = showExploreRecipes)

        is SavedRecipesViewState.Loading ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Centred in a full-size box, so the spinner sits in the middle of the screen, not
                // at the top.
                CircularProgressIndicator(color = colorResource(R.color.ica_red_dark))
            }

        is SavedRecipesViewState.NoSavedRecipes ->
            EmptyState(
                modifier = Modifier.fillMaxSize(),
                title = stringResource(R.string.saved_recipes_empty_title),
                description = stringResource(R.string.saved_recipes_empty_description),
                buttonContent = { SavedRecipesEmptyButton(showExploreRecipes)() },
            )

        is SavedRecipesViewState.Search.SearchResult,
        is SavedRecipesViewState.SavedRecipes,
        -> {
            // Both matched states are read through DisplaySavedRecipes, which supplies the recipes
            // and the placeholder count.
            val displaySavedRecipes = savedRecipesViewState as DisplaySavedRecipes
            // Remembered across recompositions, so the scroll position survives when new pages
            // arrive, and it gives the effect below a stable key.
            val listState = rememberLazyListState()
            // Asks for the next page whenever a new last paged item becomes visible.
            LaunchedEffect(listState) {
                // Runs in the effect's coroutine scope, so observation stops when this branch
                // leaves composition and is not restarted on every recomposition.
                SavedRecipesPaginationObserver(listState, onPagination)(this)
            }
            // Built once per composition of this branch and drawn below as the first list item, so
            // it scrolls away with the cards.
            val sortingMenu = SavedRecipesSortingMenu(
                savedRecipesViewState, scope, focusManager, onSortingChosen, isImeVisible,
            )
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                item { with(sortingMenu) { invoke() } }
                // The key holds recipe id, page and index in page, so the same recipe on two pages
                // still gets a distinct key.
                itemsIndexed(
                    items = displaySavedRecipes.recipes,
                    key = { _, saved -> PagedSavedRecipeKey(saved.recipeId, saved.page, saved.indexInPage) },
                ) { _, saved ->
                    val recipe = saved.recipe
                    // The same 16 dp / 8 dp padding is used for real cards and placeholders, so
                    // swapping one for the other keeps the layout steady.
                    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                        // A null recipe means this saved entry is not loaded yet; a loading card
                        // holds its slot until it arrives.
                        if (recipe != null) {
                            // The tap is logged with the recipe's id and title before
                            // onRecipeClicked runs.
                            recipe.Card(
                                onMoreClicked = { openRecipeMoreClickedAction(recipe) },
                                onRecipeClicked = {
                                    logSelectRecipe(recipe.id, recipe.title)
                                    onRecipeClicked(recipe)
                                },
                                onSaveClicked = { onSaveRecipeButtonClicked(recipe) },
                            )
                        } else {
                            LoadingRecipeCard()
                        }
                    }
                }
                // Trailing placeholders follow the real entries; for example, a count of 3 adds
                // three loading cards below the last recipe, and a count of 0 adds none.
                items(count = displaySavedRecipes.displayPlaceholderCount) {
                    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) { LoadingRecipeCard() }
                }
            }
        }
    }
}
