/*
 * Shows a recipe list with a modal bottom sheet that holds the action menu for one recipe.
 * RecipeBaseScreen reads state from UserSavedRecipesViewModel and builds an ordered option list: a
 * header, add to collection, add to shopping list, share, remove (only for a collection) and
 * cancel. It hands that list to RecipeBaseScreenContent. The content picks which options and which
 * recipe the sheet shows through expandedOptionsUpdater, and ActionBottomSheet draws them. Tapping
 * a row runs its callback with that recipe and then hides the sheet. The file also holds the empty
 * and no-search-result states and preview wrappers.
 */
package se.valsanix.handla.recipes.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logRecipeListDeleteRecipe
import se.valsanix.handla.analytics.logRecipeListOpen
import se.valsanix.handla.analytics.logShareRecipe
import se.valsanix.handla.analytics.logShoppingListOpen
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.extensions.shareRecipe
import se.valsanix.handla.recipes.AddRecipeToShoppingListSheetFragment
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.collections.AddToCollectionBottomSheet

/**
 * Builds its callbacks with remember, so the sheet and fragment listeners are rebuilt only when
 * their keys change, not on every recomposition.
 */
@Composable
fun RecipeBaseScreen(
    recipes: List<RecipeV2.Recipe>,
    collectionId: Long?,
    viewModel: UserSavedRecipesViewModel,
    collectionOptions: List<RecipeCollectionOption>?,
    isEditMode: Boolean = false,
    showFavourites: Boolean,
    showRecipesWithOffers: Boolean,
    onBack: () -> Unit,
) {
    // Starts as false, and nothing in this function sets it; it is only passed to the content.
    var selectedRecipe by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val modalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()

    // The option list and the recipe the sheet acts on, stored as one pair so both always change
    // together. It starts with an empty list and no recipe, so the sheet draws no rows until the
    // content calls the updater.
    var expandedOptions by remember {
        mutableStateOf<Pair<List<RecipeCollectionOption>, RecipeV2.Recipe?>>(emptyList<RecipeCollectionOption>() to null)
    }

    // Null until the LiveData emits; the content gets the raw value.
    val sorting = viewModel.sorting.observeAsState().value

    // Seeded once from the view model's current collection title on first composition; the
    // remember call has no keys.
    var title by remember { mutableStateOf(viewModel.collectionTitle.value) }
    val query = viewModel.query.observeAsState().value
    // Kept as a MutableState object rather than a value, so the dismiss listener and the removal
    // snackbar can read the current collection id later. The parameter is read only on first
    // composition.
    val currentCollectionId = remember {
        mutableStateOf(collectionId)
    }

    // Passed on as State, not as a value, so the content reads it when it draws.
    val flashUIForAlreadyAdded = viewModel.flashUIForAlreadyAdded.observeAsState()

    val favourites = viewModel.favourites.observeAsState().value
    // Null while favourites has not emitted; otherwise holds one id per favourite, in the same
    // order.
    val recipeIds = favourites?.map { it.recipeId }

    // Collected only while the lifecycle is at least started, so the flow is not read in the
    // background.
    val recipesWithOffersV2 by viewModel.recipesWithOffers.collectAsStateWithLifecycle()

    // Per-recipe actions; the first entry is only a header and does nothing when clicked
    val options = mutableListOf<RecipeCollectionOption>()
    // A no-op callback, so tapping the header does nothing but hide the sheet.
    options.add(RecipeCollectionOption(stringResource(id = R.string.recipe_collections_recipe_title)) { _ -> })

    options.add(
        RecipeCollectionOption(
            stringResource(id = R.string.recipe_collections_add_to_collection),
            remember(context, scope, scaffoldState, viewModel) {
                { recipe ->
                    recipe?.let {
                        // If no activity is found, no sheet is shown, but the event below is still
                        // logged.
                        MainActivity.getMainActivity(context)?.supportFragmentManager?.let {
                            val addToCollectionBottomSheet =
                                AddToCollectionBottomSheet.newInstance(recipe = recipe)
                            // The listener is attached before show(), so that it is already in
                            // place when the sheet is dismissed.
                            addToCollectionBottomSheet.setDialogDismissListener(
                                AddToCollectionDismissListener(
                                    scope,
                                    scaffoldState,
                                    context,
                                    currentCollectionId,
                                    title,
                                    viewModel
                                )
                            )
                            // The tag names the fragment inside the fragment manager.
                            addToCollectionBottomSheet.show(
                                it,
                                "AddToCollectionBottomSheet"
                            )
                        }
                        // Runs for every tap, whether or not the sheet could be shown.
                        logRecipeListOpen(recipe.id, recipe.title, LIST_NAME)
                    }
                }
            }
        )
    )

    options.add(
        RecipeCollectionOption(
            stringResource(id = R.string.label_add_to_shopping_list),
            remember(context, recipeIds, viewModel, scope, scaffoldState) {
                { recipe ->
                    recipe?.let {
                        MainActivity.getMainActivity(context)?.supportFragmentManager?.let {
                            // A recipe with null ingredientGroups is passed an empty list instead.
                            val addFragment = AddRecipeToShoppingListSheetFragment.newInstance(
                                recipe.id,
                                recipe.title,
                                recipe.ingredientGroups ?: emptyList(),
                                LIST_NAME
                            )

                            // Gets the recipeIds snapshot from the last rebuild of this callback;
                            // it may be null if favourites has not loaded.
                            val addRecipeDismissListener = AddRecipeDismissListener(
                                recipeIds,
                                recipe,
                                context,
                                scope,
                                viewModel,
                                scaffoldState
                            )
                            addFragment.setDialogDismissListener(
                                addRecipeDismissListener
                            )
                            addFragment.show(it, "AddRecipeToShoppingListSheetFragment")
                        }
                        // Logged even when no activity is found and no sheet opens.
                        logShoppingListOpen(
                            id = recipe.id,
                            title = recipe.title,
                            page = LIST_NAME
                        )
                    }
                }
            }
        )
    )
    options.add(
        RecipeCollectionOption(
            stringResource(id = R.string.label_share_recipe),
            remember(context) {
                { recipe ->
                    recipe?.let {
                        // shareRecipe passes the id and title back to the callback, and those are
                        // what get logged.
                        MainActivity.getMainActivity(context)?.let {
                            it.shareRecipe(recipe.id, recipe.title) { recipeId, title ->
                                logShareRecipe(recipeId, title, LIST_NAME)
                            }
                        }
                    }
                }
            }
        )
    )
    // Removing is only offered when the screen shows a collection
    if (currentCollectionId.value != null) {
        // Reading currentCollectionId.value here makes composition track it, so if it changes the
        // option is added or dropped on the next recomposition.
        options.add(
            RecipeCollectionOption(
                stringResource(id = R.string.recipe_collections_remove_from_collection),
                remember(scaffoldState, viewModel, scope, context) {
                    { recipe ->
                        scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                        // Any snackbar already showing was dismissed just above, so the removal
                        // snackbar does not wait behind it.
                        recipe?.let {
                            // If the collection id has become null, nothing is deleted or logged,
                            // but the snackbar below is still launched. A null title is logged as
                            // "N/A".
                            currentCollectionId.value?.let { id ->
                                viewModel.softDeleteRecipeFromCollection(recipe.id)
                                logRecipeListDeleteRecipe(
                                    collectionId = id,
                                    recipeId = recipe.id,
                                    recipeTitle = recipe.title ?: "N/A"
                                )
                            }
                            // Showing a snackbar suspends until it goes away, so it runs in the
                            // screen's coroutine scope and not in the click handler.
                            scope.launch { showRemovedSnackbar(scaffoldState, recipe, context, currentCollectionId, viewModel) }
                        }
                    }
                }
            )
        )
    }
    // Does nothing itself; ActionBottomSheet hides the sheet after calling it.
    options.add(RecipeCollectionOption(stringResource(id = R.string.label_cancel)) { })

    // Back closes the sheet first if it is open
    val onBackAction: () -> Unit = remember(modalBottomSheetState, scope, onBack) {
        {
            // Hiding animates and suspends, so it is launched; onBack is not called in that case.
            if (modalBottomSheetState.isVisible) {
                scope.launch { modalBottomSheetState.hide() }
            } else {
                onBack()
            }
        }
    }

    // Catches system back for as long as this screen is composed, so system back always goes
    // through onBackAction.
    BackHandler(onBack = onBackAction)

    // The sheet content reads expandedOptions, so a call to the updater recomposes the sheet with
    // the new rows and recipe.
    ModalBottomSheetLayout(
        sheetContent = {
            ActionBottomSheet(
                actions = expandedOptions.first,
                recipe = expandedOptions.second,
                dismissCallBack = remember(scope, modalBottomSheetState) {
                    { scope.launch { modalBottomSheetState.hide() } }
                }
            )
        },
        sheetState = modalBottomSheetState
    ) {
        // The arguments after expandedOptionsUpdater are positional; this relies on their order
        // matching the content's parameter list. The updater replaces the whole pair each time.
        RecipeBaseScreenContent(
            scaffoldState,
            title,
            onBack,
            collectionOptions,
            scope,
            modalBottomSheetState,
            expandedOptionsUpdater = { optionsList, recipe ->
                expandedOptions = optionsList to recipe
            },
            currentCollectionId,
            viewModel,
            recipes,
            query,
            context,
            showFavourites,
            recipeIds,
            showRecipesWithOffers,
            isEditMode,
            options,
            flashUIForAlreadyAdded,
            recipesWithOffersV2,
            selectedRecipe,
            sorting
        )
    }
}

/**
 * Draws the no-result state with a click handler that does nothing.
 */
@Composable
fun NoSearchResultContentPreview() {
    NoSearchResultContent(onClick = {})
}

/**
 * Draws the empty state in its explore variant.
 */
@Composable
fun RecipeCollectionEmptyContentPreview() {
    RecipeCollectionEmptyContent(exploreContent = true, onClick = {})
}

/**
 * Draws the collection action menu. It passes a null recipe, which is fine because every callback
 * here ignores its argument.
 */
@Composable
fun ActionBottomSheetPreview() {
    val items =
        arrayOf(
            RecipeCollectionOption(stringResource(id = R.string.recipe_collections_action_menu_title)) {},
            RecipeCollectionOption(stringResource(id = R.string.recipe_collections_change_name)) {},
            RecipeCollectionOption(stringResource(id = R.string.recipe_collections_add_recipe_to_collection)) {},
            RecipeCollectionOption(stringResource(id = R.string.recipe_collections_delete)) {},
            RecipeCollectionOption(stringResource(id = R.string.label_cancel)) {},
        )
    // The first item becomes the bold header and the last, cancel, is shown in bold.
    ActionBottomSheet(actions = items.toList(), null, dismissCallBack = {})
}

/**
 * Page name passed to the analytics calls and to the shopping-list sheet.
 */
const val LIST_NAME = "dina recept"

/**
 * Shown when a search finds nothing. Only the second line responds to taps.
 */
@Composable
fun NoSearchResultContent(onClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(top = 100.dp)
    ) {
        Text(
            text = stringResource(id = R.string.label_no_search_result),
            color = Colors.icaGreySpecialDark,
            fontFamily = ComposableFonts.icaHandFamily,
            fontWeight = FontWeight.W300,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 48.dp, end = 48.dp, bottom = 10.dp))
        // 16dp of padding inside the clickable modifier makes the tap target larger than the text.
        Text(
            text = stringResource(id = R.string.label_search_recipe),
            color = Colors.icaSecondaryTextCtaLink,
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W600,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(16.dp).clickableModifier(
                true,
                onClick = onClick
            )
        )
    }
}

/**
 * exploreContent picks both the description and the button label. The button passes the same flag
 * back, so the caller can tell which variant was tapped.
 */
@Composable
fun RecipeCollectionEmptyContent(
    exploreContent: Boolean,
    modifier: Modifier = Modifier,
    onClick: (Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.label_empty_collection_title),
            color = Colors.icaRed,
            fontFamily = ComposableFonts.icaHandFamily,
            fontWeight = FontWeight.W300,
            fontSize = 20.sp,
        )

        Text(
            text = stringResource(if (exploreContent) R.string.label_empty_recipes_description else R.string.label_empty_collection_description),
            color = Colors.icaBrownDark,
            fontFamily = ComposableFonts.icaRubrikFamily,
            fontWeight = FontWeight.W600,
            fontSize = 22.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 48.dp, end = 48.dp, bottom = 24.dp)
        )

        // Elevation is zero at rest and only slightly raised when pressed, so the button looks
        // flat. Zero content padding leaves the horizontal spacing to the inner Box.
        Button(
            onClick = { onClick(exploreContent) },
            modifier = Modifier.height(48.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.45.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Colors.icaPrimaryBackground),
            contentPadding = PaddingValues(0.dp)
        ) {
            Box(modifier = Modifier.padding(start = 36.dp, end = 36.dp), contentAlignment = Alignment.Center ) {
                Text(
                    text = stringResource(if (exploreContent) R.string.label_explore_recipes else R.string.label_add_recipes),
                    color = Colors.icaWhite,
                    fontFamily = ComposableFonts.icaTextFamily,
                    fontWeight = FontWeight.W600,
                    fontSize = 16.sp,
                    letterSpacing = 0.6.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Draws one 48dp row per action, in list order.
 */
@Composable
fun ActionBottomSheet(actions: List<RecipeCollectionOption>,
                      recipe: RecipeV2.Recipe?,
                      dismissCallBack: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(Colors.icaWhite)
            .padding(top = 16.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list draws an empty column. first() and last() are only called inside the loop,
        // so they never run on an empty list.
        actions.forEach {
            // The first action is the sheet header and is not clickable
            val modifier =
                if (actions.first() == it) {
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                } else {
                    // The action runs with the sheet's recipe before the sheet is hidden.
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickableModifier(true, onClick = {
                            it.onClick(recipe)
                            dismissCallBack()
                        })
                }
            // With a single action, first and last are the same entry, and the first branch wins,
            // so it is drawn as the header.
            val (textColor, fontWeight) =
                when {
                    actions.first() == it -> Colors.icaBlack to FontWeight.Bold
                    // The closing row, cancel on this screen, is bold in the link colour to set it
                    // apart from the other actions.
                    actions.last() == it -> Colors.icaSecondaryTextCtaLink to FontWeight.Bold
                    else -> Colors.icaSecondaryTextCtaLink to FontWeight.W400
                }

            // Rows are left-aligned and vertically centred within their 48dp height.
            Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
                Text(
                    text = it.title,
                    fontSize = 16.sp,
                    modifier = Modifier.padding(start = 16.dp),
                    color = textColor,
                    fontWeight = fontWeight,
                )
            }
        }
    }
}
