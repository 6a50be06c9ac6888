/*
 * Renders the saved-recipes screen from a SavedRecipesViewState and passes every user action back
 * out through callbacks, so the screen keeps no recipe data of its own. A Scaffold holds a top bar
 * with a title and, when the state allows it, a search field. Below the top bar is a
 * pull-to-refresh box that wraps the recipe list and a custom indicator. The screen tracks whether
 * the keyboard is visible so the "more" and "save" actions can clear focus before they run. It
 * passes that flag, its coroutine scope and its focus manager down to the list. The file also
 * provides a reusable empty-search-result block and previews of three states.
 */
package se.valsanix.handla.recipes.savedrecipes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.compose.RecipeCollectionTopBar
import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.handla.recipes.modifycollection.ImeVisibilityObserver
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.components.forms.IcaSearchField
import se.valsanix.ids.foundation.Size

/**
 * Wraps onMoreClicked and onSaveButtonClicked so that each first dismisses the keyboard, then lays
 * out the top bar and the refreshable list. All other callbacks go to their children unchanged.
 */
@Composable
fun SavedRecipesScreen(
    savedRecipesViewState: SavedRecipesViewState,
    onBack: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onRefresh: () -> Unit,
    onSortingChosen: (RecipeSorting) -> Unit,
    onMoreClicked: (RecipeV2.Recipe) -> Unit,
    onRecipeClicked: (RecipeV2.Recipe) -> Unit,
    onSaveButtonClicked: (RecipeV2.Recipe) -> Unit,
    showExploreRecipes: () -> Unit,
    onPagination: (PagedSavedRecipeKey) -> Unit
) {
    // This scope belongs to the composition, so coroutines launched from the click wrappers are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // The same State object survives recompositions. The wrappers below read .value only when they
    // run, so they see the current keyboard state even though isImeVisible is not one of their
    // remember keys.
    val isImeVisible = remember { mutableStateOf(false) }

    // The first callback clears the flag and the second sets it. This flag is the only input that
    // decides whether the click wrappers clear focus.
    ImeVisibilityObserver(
        { isImeVisible.value = false },
        { isImeVisible.value = true }
    )

    // The wrapper is built again only when the scope, focus manager or callback changes. Otherwise
    // the list receives the same lambda instance on every recomposition.
    val openRecipeMoreClickedAction: (RecipeV2.Recipe) -> Unit = remember(scope, focusManager, onMoreClicked) {
        { recipe ->
            scope.launch {
                // Dismiss the keyboard before acting on the recipe
                if (isImeVisible.value) {
                    // Clearing focus takes it off the search field so the keyboard closes. When
                    // the keyboard is already hidden this step is skipped.
                    focusManager.clearFocus()
                }
                // This runs after the focus step inside the same coroutine, so the recipe action
                // always starts with the keyboard already dismissed.
                onMoreClicked(recipe)
            }
        }
    }
    // Uses the same pattern as the "more" wrapper, keyed on onSaveButtonClicked instead.
    val onSaveRecipeButtonClicked: (RecipeV2.Recipe) -> Unit = remember(scope, focusManager, onSaveButtonClicked) {
        { recipe ->
            scope.launch {
                // Dismiss the keyboard before acting on the recipe
                if (isImeVisible.value) {
                    focusManager.clearFocus()
                }
                onSaveButtonClicked(recipe)
            }
        }
    }

    // The content insets are the keyboard insets minus the navigation bar. For example, a 300dp
    // keyboard over a 48dp navigation bar gives 252dp of bottom padding, and a hidden keyboard
    // gives 0dp. The empty snackbar host means this screen shows no snackbars.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(
                modifier = Modifier.background(Colors.icaWhite),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title comes from resources, and onBack goes straight to the shared top bar.
                RecipeCollectionTopBar(stringResource(R.string.saved_recipes_title), onBack)
                // Whether the search field appears depends only on the view state, so hiding it is
                // decided upstream.
                if (savedRecipesViewState.shouldShowSearchbar) {
                    // Each text change goes straight to onSearchQueryChanged. This screen holds no
                    // query text and does no filtering.
                    IcaSearchField(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        hintRes = R.string.search_saved_recipes_hint,
                        onTextChanged = onSearchQueryChanged
                    )
                }
            }
        },
        snackbarHost = {},
        containerColor = Colors.icaBrownLightest,
        contentColor = Colors.icaWhite,
        contentWindowInsets = WindowInsets.ime.exclude(WindowInsets.navigationBars)
    ) { innerPadding ->
        val pullToRefreshState = rememberPullToRefreshState()
        // The spinner follows isRefreshing from the view state rather than any local flag, so it
        // stops only when the state changes. The same pullToRefreshState is passed to the custom
        // indicator so it can follow the pull gesture. The innerPadding keeps the list below the
        // top bar and above the keyboard.
        PullToRefreshBox(
            isRefreshing = savedRecipesViewState.isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            state = pullToRefreshState,
            indicator = {
                SavedRecipesIndicator(
                    savedRecipesViewState = savedRecipesViewState,
                    pullToRefreshState = pullToRefreshState
                )
            },
            content = {
                SavedRecipesList(
                    savedRecipesViewState = savedRecipesViewState,
                    showExploreRecipes = showExploreRecipes,
                    onPagination = onPagination,
                    scope = scope,
                    focusManager = focusManager,
                    onSortingChosen = onSortingChosen,
                    openRecipeMoreClickedAction = openRecipeMoreClickedAction,
                    onRecipeClicked = onRecipeClicked,
                    onSaveRecipeButtonClicked = onSaveRecipeButtonClicked,
                    isImeVisible = isImeVisible
                )
            }
        )
    }
}

/**
 * Shows an image, a heading, an explanatory line and a primary button that calls onClick. The
 * caller supplies the modifier and decides where the block goes.
 */
@Composable
internal fun NoSearchResultContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(top = 40.dp)
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null content description marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            modifier = Modifier.height(98.dp),
            painter = painterResource(id = R.drawable.baking_bowl_empty),
            contentDescription = null
        )
        getSpace(32.dp)
        // The heading semantics let screen-reader users jump to this title when they navigate by
        // headings.
        Text(
            text = stringResource(R.string.saved_recipes_empty_search_title),
            modifier = Modifier
                .heightIn(min = 24.dp)
                .semantics { heading() },
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            fontFamily = ComposableFonts.icaTextPSFamily,
            lineHeight = 24.sp
        )
        Text(
            text = stringResource(R.string.label_search_recipe),
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
        getSpace(16.dp)
        // The button does nothing itself; any recovery, such as clearing the search, is up to the
        // caller's onClick.
        IcaButton(
            text = stringResource(R.string.saved_recipes_empty_search_result_button),
            size = Size.MEDIUM,
            variant = IcaButtons.ButtonVariant.PRIMARY,
            onClick = onClick
        )
    }
}

/**
 * Each preview renders the full screen with one fixed state and no-op callbacks, so only the
 * layout for that state can be checked.
 */
@Preview
@Composable
private fun SavedRecipeScreenLoadingPreview() {
    val savedRecipesViewState = SavedRecipesViewState.Loading
    SavedRecipesScreen(
        savedRecipesViewState = savedRecipesViewState,
        onBack = {},
        onSearchQueryChanged = {},
        onRefresh = {},
        onSortingChosen = {},
        onMoreClicked = {},
        onRecipeClicked = {},
        onSaveButtonClicked = {},
        showExploreRecipes = {},
        onPagination = {}
    )
}

@Preview
@Composable
private fun SavedRecipeScreenNoSavedRecipesPreview() {
    // Setting isRefreshing to false renders this state with the refresh spinner hidden.
    val savedRecipesViewState = SavedRecipesViewState.NoSavedRecipes(
        isRefreshing = false
    )
    SavedRecipesScreen(
        savedRecipesViewState = savedRecipesViewState,
        onBack = {},
        onSearchQueryChanged = {},
        onRefresh = {},
        onSortingChosen = {},
        onMoreClicked = {},
        onRecipeClicked = {},
        onSaveButtonClicked = {},
        showExploreRecipes = {},
        onPagination = {}
    )
}

@Preview
@Composable
private fun SavedRecipeScreenEmptySearchResultPreview() {
    // This preview shows the screen when a search returns no recipes.
    val savedRecipesViewState = SavedRecipesViewState.Search.EmptySearchResult
    SavedRecipesScreen(
        savedRecipesViewState = savedRecipesViewState,
        onBack = {},
        onSearchQueryChanged = {},
        onRefresh = {},
        onSortingChosen = {},
        onMoreClicked = {},
        onRecipeClicked = {},
        onSaveButtonClicked = {},
        showExploreRecipes = {},
        onPagination = {}
    )
}
