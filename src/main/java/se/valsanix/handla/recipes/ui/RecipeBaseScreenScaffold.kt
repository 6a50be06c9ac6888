/*
 * Builds a saved-recipes screen on a Material Scaffold, with a top bar for the title and
 * collection options, a bottom bar tied to the current collection, and a body that switches on the
 * state it is given. The caller owns every piece of state and passes it in. The body reads and
 * writes the view model: it sets the query, refreshes, and adds to a collection. A null
 * currentCollectionId means the top-level list and a non-null one means an open collection. That
 * choice decides whether the search bar shows, what a refresh reloads and what the empty-state
 * button does.
 */
package se.valsanix.handla.recipes.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logSearchRecipe
import se.valsanix.handla.analytics.logSelectRecipes
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.IcaSwipeRefresh
import se.valsanix.handla.recipes.UserSavedRecipeSorting
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * Holds no state of its own, so the caller must hoist and remember the MutableState values. The
 * toolbar title, options sheet target, collection id and expanded flag change here or in child
 * composables.
 */
@Composable
internal fun RecipeBaseScreenScaffold(
    scaffoldState: ScaffoldState,
    toolbarTitle: MutableState<String>,
    onBack: () -> Unit,
    collectionOptions: List<RecipeCollectionOption>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    optionsState: MutableState<Pair<List<RecipeCollectionOption>, RecipeV2.Recipe>?>,
    currentCollectionId: MutableState<Long?>,
    viewModel: UserSavedRecipesViewModel,
    recipes: List<RecipeV2.Recipe>,
    query: String,
    context: Context,
    isLoading: Boolean,
    favouritesId: List<Long>,
    withOffersOnRecipes: Boolean,
    isCollectionsScreen: Boolean,
    recipeOptions: List<RecipeCollectionOption>,
    flashUIForAlreadyAdded: State<List<Long>>,
    recipeIdsWithOffer: State<Set<Long>>,
    expanded: MutableState<Boolean>,
    sorting: UserSavedRecipeSorting
) {
    val scaffoldBackgroundColor = Colors.icaGreyBeige
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            RecipeBaseTopBar(
                title = toolbarTitle,
                onBack = onBack,
                options = collectionOptions,
                scope = scope,
                sheetState = sheetState,
                optionsState = optionsState
            )
        },
        bottomBar = {
            RecipeBaseBottomBar(
                currentCollectionId = currentCollectionId,
                viewModel = viewModel
            )
        },
        snackbarHost = RecipeBaseSnackbarHost,
        backgroundColor = scaffoldBackgroundColor,
        content = { padding ->
            // Saved recipe ids, excluding those pending deletion
            val savedRecipes =
                viewModel.savedRecipes.value?.map { it.recipeId }?.filter { id ->
                    viewModel.recipeScheduledForDelete.contains(id).not()
                }
            val hasRecipes = recipes.isNotEmpty()
            val hasQuery = query.isNotEmpty()
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Shows the search bar only on the top-level list and only when a saved recipe
                // remains after pending deletions are dropped. A null savedRecipes value also
                // hides it, so the bar is absent until saved recipes exist.
                if (currentCollectionId.value == null && !savedRecipes.isNullOrEmpty()) {
                    RecipeSearchBar(
                        onQueryChange = { newQuery ->
                            viewModel.query.value = newQuery
                            if (newQuery.length >= 3) {
                                // Logs only queries of at least three characters, so typing "sop"
                                // logs once and "so" does not. The count sent is the size of the
                                // recipes list this composition received.
                                logSearchRecipe(newQuery, "dina recept", "sida", recipes.size)
                            }
                        }
                    )
                }
                // weight(1f) gives this Box all the Column height left after the search bar. The
                // list and the empty-state overlay share that space, and the no-result content
                // below is pushed to the end.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    IcaSwipeRefresh(
                        refreshing = isLoading,
                        modifier = Modifier.fillMaxSize(),
                        onRefresh = {
                            if (currentCollectionId.value != null) {
                                // A refresh inside a collection reloads only that collection. At
                                // the top level it reloads every saved recipe instead.
                                currentCollectionId.value?.let { id ->
                                    viewModel.fetchRecipesInCollection(id)
                                }

                            } else {
                                viewModel.reloadRecipes()
                            }
                        }
                    ) {
                        // Passes the Scaffold padding through so the list is laid out inside the
                        // top and bottom bars.
                        recipeSwipeContent(
                            recipes = recipes,
                            withOffersOnRecipes = withOffersOnRecipes,
                            viewModel = viewModel,
                            isCollectionsScreen = isCollectionsScreen,
                            innerPadding = padding,
                            context = context,
                            scope = scope,
                            recipeOptions = recipeOptions,
                            scaffoldState = scaffoldState,
                            sheetState = sheetState,
                            flashUIForAlreadyAdded = flashUIForAlreadyAdded,
                            favoriteRecipes = favouritesId,
                            recipeIdsWithOffer = recipeIdsWithOffer,
                            expandedAnnotation = expanded,
                            recipeSorting = sorting,
                            optionsState = optionsState,
                            currentCollectionId = currentCollectionId
                        )
                    }

                    // The empty state needs no recipes, an empty query and no load running. An
                    // empty list with the query "soup" shows NoSearchResultContent instead, and an
                    // empty list during loading shows nothing extra.
                    val showEmptyCollectionState = !hasRecipes && !hasQuery && !isLoading
                    if (showEmptyCollectionState) {
                        // This is declared after the swipe-refresh content in the same Box, so it
                        // is drawn above the list and centred. The flag it gets is true exactly
                        // when favouritesId is empty.
                        RecipeCollectionEmptyContent(
                            isFavouritesCollection = favouritesId.isEmpty(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center),
                            onAddMoreRecipes = { isFavouritesCollection ->
                                if (isFavouritesCollection) {
                                    // When the flag is true, the button navigates to the recipe
                                    // destination and logs the selection. It does nothing if
                                    // getMainActivity returns null.
                                    MainActivity.getMainActivity(context)
                                        ?.navigateTo(R.id.nav_recipe)
                                    logSelectRecipes()
                                } else {
                                    // Otherwise it calls addRecipeToCollection for the open
                                    // collection with no snackbar. At the top level the id is null
                                    // and the tap does nothing.
                                    currentCollectionId.value?.let { collectionId ->
                                        viewModel.addRecipeToCollection(
                                            collectionId = collectionId,
                                            isDone = false,
                                            showSnackbar = false
                                        )
                                    }
                                }
                            }
                        )
                    }
                }

                // This sits in the Column after the weighted Box, so it shows below the list area
                // when a non-empty query matched no recipes. Its action opens the recipe
                // destination.
                if (!hasRecipes && hasQuery) {
                    NoSearchResultContent {
                        MainActivity.getMainActivity(context)?.navigateTo(R.id.nav_recipe)
                    }
                }
            }
        }
    )
}
