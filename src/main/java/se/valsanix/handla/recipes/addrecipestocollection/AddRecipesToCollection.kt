/*
 * Shows a searchable list of saved recipes that the user can select and add to a collection, as a
 * modal bottom sheet or as content inside a host. addRecipesToCollectionBottomSheet keeps a
 * nullable AddRecipesVariant.Existing in state and returns its setter: a non-null value opens the
 * sheet, and null hides it again. AddRecipesContent serves AddRecipesVariant.New inside a host
 * that supplies its own hide function. Both paths build an AddRecipesToCollectionViewModel from
 * the variant, collect its view state and pass the view model's handlers into the private Content.
 * Content then shows a loading, no-saved-recipes, empty-search or recipe-list body to match that
 * state. Each hide function takes a callback, so work such as navigating is handed over to run
 * with the hiding.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.compose.rememberDisposableHiltViewModelStoreOwner
import se.valsanix.handla.compose.ui.CloseSheetHandle
import se.valsanix.handla.compose.ui.IcaSnackbar
import se.valsanix.handla.compose.ui.AnimatedSnackbar
import se.valsanix.handla.recipes.compose.CloseButton
import se.valsanix.handla.recipes.modifycollection.ImeVisibilityObserver
import se.valsanix.handla.recipes.navigation.RecipeNavigation
import se.valsanix.handla.recipes.navigation.navigate
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.components.forms.IcaSearchField
import se.valsanix.ids.foundation.Size

/**
 * The returned setter is how callers open the sheet: they pass an Existing variant to show it or
 * null to close it. The default state is remembered inside this call, so a caller that passes no
 * state keeps the sheet's variant only for as long as this composition lives.
 */
@Composable
fun addRecipesToCollectionBottomSheet(
    state: MutableState<AddRecipesVariant.Existing?> = remember { mutableStateOf(null) },
    onDismiss: () -> Unit = {},
): (AddRecipesVariant.Existing?) -> Unit {
    // Destructuring a MutableState yields its current value and its setter, and reading the value
    // here makes the function recompose whenever a caller sets a new variant.
    val (addRecipesSheetState, setAddRecipesSheetState) = state
    // skipPartiallyExpanded makes the sheet open straight to full height, without a half-open
    // stop.
    val sheeState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // Remembered with these keys so that every callback below keeps the same lambda across
    // recompositions. Each call starts a coroutine in the composition's scope and hands
    // hideRecipesSheet the sheet state, the follow-up callback and the state setter.
    val hideSheet: (() -> Unit) -> Unit = remember(coroutineScope, sheeState, setAddRecipesSheetState) {
        { onHidden ->
            coroutineScope.launch {
                hideRecipesSheet(sheeState, onHidden, setAddRecipesSheetState)
            }
        }
    }

    val context = LocalContext.current
    when (addRecipesSheetState) {
        // Keyed on Unit, so the effect runs once each time the state becomes null and this branch
        // enters composition, hiding the sheet with no follow-up.
        null -> LaunchedEffect(Unit) { hideSheet {} }
        is AddRecipesVariant.Existing -> {
            // The view model is stored in an owner remembered inside this branch, and the factory
            // receives the current variant, so the view model is built for that variant.
            val recipeStoreOwner = rememberDisposableHiltViewModelStoreOwner()
            val viewModel = hiltViewModel<AddRecipesToCollectionViewModel, AddRecipesToCollectionViewModel.Factory>(
                viewModelStoreOwner = recipeStoreOwner,
                creationCallback = { factory -> factory.create(addRecipesSheetState) },
            )

            // collectAsState turns the flow into Compose state, so each new view state emitted by
            // the view model recomposes the sheet content.
            val viewState = viewModel.viewStateFlow.collectAsState()
            // Shared by the system dismiss request (swipe down or a tap outside) and the drag
            // handle's close click, so both hide the sheet and then run onDismiss.
            val onSheetDismiss = remember(hideSheet, onDismiss) {
                { hideSheet(onDismiss) }
            }

            // contentWindowInsets is zeroed while the sheet itself gets status bar padding, so the
            // inner Scaffold lays out from the sheet's top edge.
            ModalBottomSheet(
                modifier = Modifier.statusBarsPadding(),
                containerColor = Colors.icaWhite,
                shape = RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp,
                ),
                contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
                onDismissRequest = onSheetDismiss,
                sheetState = sheeState,
                dragHandle = {
                    CloseSheetHandle(
                        modifier = Modifier.padding(top = 8.dp),
                        onClick = onSheetDismiss,
                    )
                },
                content = {
                    addRecipesSheetState.Content(
                        onDismiss = { hideSheet(onDismiss) },
                        viewState = viewState.value,
                        onSearchQueryChanged = viewModel::onSearchQueryChanged,
                        onRecipeSelected = viewModel::onRecipeClicked,
                        onAddRecipes = { viewModel.onAddRecipesToCollectionClicked { hideSheet(onDismiss) } },
                        onExploreRecipesClicked = {
                            hideSheet {
                                // Both steps are inside the hide callback, so onDismiss runs first
                                // and navigation to Explore Recipes follows, both after the hide
                                // call.
                                onDismiss()
                                navigate(RecipeNavigation.ExploreRecipes, context)
                            }
                        },
                    )
                },
            )
        }
    }

    // Returning the setter, and not the state, lets callers open or close the sheet without
    // reading its current variant.
    return setAddRecipesSheetState
}

/**
 * Shows the same content for a New variant without creating its own sheet. The host's hideSheet
 * receives an empty callback on dismiss, or a navigation to Explore Recipes, which then runs after
 * hiding.
 */
@Composable
fun AddRecipesVariant.New.AddRecipesContent(hideSheet: (() -> Unit) -> Unit) {
    val context = LocalContext.current
    val recipeStoreOwner = rememberDisposableHiltViewModelStoreOwner()
    val viewModel = hiltViewModel<AddRecipesToCollectionViewModel, AddRecipesToCollectionViewModel.Factory>(
        viewModelStoreOwner = recipeStoreOwner,
        creationCallback = { factory -> factory.create(this) },
    )

    val viewState = viewModel.viewStateFlow.collectAsState()
    // Content returns Unit, so this return only ends the function.
    return Content(
        onDismiss = { hideSheet {} },
        viewState = viewState.value,
        onSearchQueryChanged = viewModel::onSearchQueryChanged,
        onRecipeSelected = viewModel::onRecipeClicked,
        onExploreRecipesClicked = {
            val destination = RecipeNavigation.ExploreRecipes
            hideSheet { destination.navigate(context) }
        },
        onAddRecipes = { viewModel.onAddRecipesToCollectionClicked { hideSheet {} } },
    )
}

/**
 * Lays out the title, the optional search field, the bottom buttons, the snackbar host and a body
 * chosen from viewState. The variant is the receiver so that it can be handed on to the buttons.
 */
@Composable
private fun AddRecipesVariant.Content(
    onDismiss: () -> Unit = {},
    viewState: AddRecipesToCollectionViewState,
    onSearchQueryChanged: (String) -> Unit = { _ -> },
    onRecipeSelected: (SelectableRecipe) -> Unit,
    onAddRecipes: () -> Unit,
    onExploreRecipesClicked: () -> Unit,
) {
    // Starts true and is switched by the keyboard observer, so the bottom buttons are hidden while
    // the on-screen keyboard is open and come back once it closes.
    var showBottomBar by remember { mutableStateOf(true) }
    ImeVisibilityObserver(
        onImeShown = { showBottomBar = false },
        onImeDismissed = { showBottomBar = true },
    )
    // The same state goes to the snackbar host and to the buttons, so a snackbar set by the
    // buttons appears in this Scaffold.
    val snackbarState = rememberNoRecipeSelectedSnackbarState()

    Scaffold(modifier = Modifier.statusBarsPadding(), containerColor = Colors.icaWhite, topBar = {
        Column {
            // Making the Box a traversal group, with the title at index 0 and the close button at
            // 1, has accessibility services read the heading before the close button, even though
            // the button is declared first.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { isTraversalGroup = true },
            ) {
                CloseButton(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .semantics { traversalIndex = 1f },
                    onCloseClicked = onDismiss,
                )

                Text(
                    text = stringResource(R.string.label_add_recipes),
                    style = TextStyle(
                        color = Colors.icaGreyDark,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = ComposableFonts.icaRubrikFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                    ),
                    modifier = Modifier
                        .semantics {
                            traversalIndex = 0f
                            heading()
                        }
                        .align(Alignment.Center)
                        .padding(top = 20.dp),
                )
            }
            // The search field and the spacing around it appear only when the view state reports
            // that it can be searched, and each text change goes to onSearchQueryChanged.
            if (viewState.isSearchable) {
                getSpace(32.dp)
                IcaSearchField(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    hintRes = R.string.search_saved_recipes_hint,
                    onTextChanged = onSearchQueryChanged,
                )
                getSpace(16.dp)
            }
        }
    }, bottomBar = {
        if (showBottomBar) {
            // Buttons are shown only for the SavedRecipes state, and only while the keyboard is
            // closed. They receive this variant through this@Content.
            if (viewState is AddRecipesToCollectionViewState.SavedRecipes) {
                Surface(
                    tonalElevation = 4.dp,
                    shadowElevation = 4.dp,
                    color = Colors.icaWhite,
                ) {
                    AddRecipesToCollectionButtons(
                        viewState = viewState,
                        snackbarState = snackbarState,
                        onAddRecipes = onAddRecipes,
                        onDismiss = onDismiss,
                        variant = this@Content,
                    )
                }
            }
        }
    }, snackbarHost = {
        AnimatedSnackbar(
            snackbarState = snackbarState,
        )
    }) { paddings ->
        when (viewState) {
            is AddRecipesToCollectionViewState.EmptySearch -> EmptySearch()
            is AddRecipesToCollectionViewState.Loading -> {
                // The spinner is centred both by the Box's contentAlignment and by its own align
                // modifier.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(id = R.color.ica_red_dark),
                    )
                }
            }

            is AddRecipesToCollectionViewState.NoSavedRecipes -> NoSavedRecipes(onExploreRecipesClicked)
            is AddRecipesToCollectionViewState.SavedRecipes -> {
                // Only this body applies the Scaffold paddings, which keep the list's rows out
                // from under the title and the bottom bar. Rows are spaced 16.dp apart.
                LazyColumn(
                    modifier = Modifier.padding(paddings),
                    verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
                ) {
                    val recipes = viewState.selectableRecipes
                    // The item itself is ignored: each row is built from the whole list, the view
                    // state and the selection handler, and then invoked with its index.
                    itemsIndexed(recipes) { index, _ ->
                        with(RecipeItemContent(recipes, viewState, onRecipeSelected)) { invoke(index) }
                    }
                    // Placed after all recipe rows, so the extra space comes only at the end of
                    // the list.
                    item { addRecipesListFooter() }
                }
            }
        }
    }
}

/**
 * Centred empty state with a heading, an explanation and a primary button that calls
 * onExploreRecipesClicked.
 */
@Composable
private fun NoSavedRecipes(onExploreRecipesClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.no_saved_recipes),
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 24.sp,
            ),
            modifier = Modifier
                .heightIn(min = 24.dp)
                .semantics { heading() },
        )
        Text(
            text = stringResource(R.string.add_recipes_empty_state_text),
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
        getSpace(40.dp)
        IcaButton(
            modifier = Modifier,
            text = stringResource(R.string.recipe_collection_empty_state_no_saved_recipes),
            size = Size.MEDIUM,
            variant = IcaButtons.ButtonVariant.PRIMARY,
            onClick = onExploreRecipesClicked,
        )
    }
}

/**
 * Body for the EmptySearch state: a centred heading and text with a 58.dp spacer above them.
 */
@Composable
private fun EmptySearch() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        getSpace(58.dp)

        Text(
            text = stringResource(R.string.saved_recipes_empty_search_title),
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
            modifier = Modifier
                .padding(bottom = 4.dp)
                .semantics { heading() },
        )
        Text(
            text = stringResource(R.string.add_recipes_empty_search_result),
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
    }
}

/**
 * Returns snackbar state that clears itself once a non-null value has been shown for three
 * seconds.
 */
@Composable
private fun rememberNoRecipeSelectedSnackbarState(): MutableState<IcaSnackbar?> {
    val snackbarState = remember { mutableStateOf<IcaSnackbar?>(null) }

    // Clears a shown snackbar again after a short while
    LaunchedEffect(snackbarState.value) {
        // The effect is keyed on the value, so setting a new snackbar cancels the pending wait and
        // starts a full three seconds again, while setting null cancels it without a new delay.
        snackbarState.value?.let {
            delay(3.seconds)
            snackbarState.value = null
        }
    }
    return snackbarState
}

/**
 * Previews render the empty-state bodies on their own, with no view model.
 */
@Preview
@Composable
private fun EmptySearchPreview() {
    EmptySearch()
}

@Preview
@Composable
private fun NoSavedRecipesPreview() {
    NoSavedRecipes {}
}

/**
 * The space after the last recipe row, so it clears the sheet's bottom bar edge.
 */
@Composable
private fun addRecipesListFooter() = getSpace(16.dp)
