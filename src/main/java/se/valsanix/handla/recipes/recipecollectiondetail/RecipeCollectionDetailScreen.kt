/*
 * Builds the Compose UI for the detail view of one recipe collection. RecipeCollectionDetailScreen
 * takes a RecipeCollectionViewState and a set of callbacks. It wraps the content in a Scaffold and
 * a PullToRefreshBox, then passes the state and callbacks down to RecipeCollectionDetailContent.
 * Refresh and paging requests go back out through onPullToRefresh and onPagination. Whether the
 * state is CollectionRecipes decides the bottom bar and window insets. Smaller composables draw
 * the add-recipes bottom bar, the owner line with its lock icon, and the buttons for the two
 * empty-collection states, and previews render empty and loading states with mock data.
 */
package se.valsanix.handla.recipes.recipecollectiondetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.ShareStatus
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.compose.EmptyState
import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.handla.recipes.isPrivate
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

/**
 * Keeps no view state of its own apart from the remembered pull-to-refresh gesture state. Every
 * user action is forwarded through a callback, so the caller owns all changes to
 * recipeCollectionViewState.
 */
@Composable
fun RecipeCollectionDetailScreen(
    recipeCollectionViewState: RecipeCollectionViewState,
    topBarComposable: @Composable () -> Unit,
    bottomBarComposable: @Composable () -> Unit,
    onSaveRecipeClicked: (RecipeV2.Recipe) -> Unit,
    showRecipeDetails: (RecipeV2.Recipe) -> Unit,
    onSortingChosen: (RecipeSorting) -> Unit,
    setShowAddRecipesToCollection: () -> Unit,
    showExploreRecipes: () -> Unit,
    onMoreClicked: (RecipeV2.Recipe) -> Unit,
    snackbarHost: @Composable () -> Unit,
    onPullToRefresh: () -> Unit,
    onPagination: (Int) -> Unit,
) {
    // Only the CollectionRecipes state shows a bottom bar, so it reserves space for both status
    // and navigation bars. Every other state pads only for the status bar, which lets its content
    // reach the bottom edge.
    val windowInsets =
        if (recipeCollectionViewState is RecipeCollectionViewState.CollectionRecipes) {
            WindowInsets.systemBars
        } else {
            WindowInsets.statusBars
        }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = topBarComposable,
        bottomBar = {
            if (recipeCollectionViewState is RecipeCollectionViewState.CollectionRecipes) {
                bottomBarComposable()
            } },
        snackbarHost = snackbarHost,
        containerColor = Colors.icaBrownLightest,
        contentColor = Colors.icaWhite,
        contentWindowInsets = windowInsets,
    ) { paddingValues: PaddingValues ->

        val pullToRefreshState = rememberPullToRefreshState()

        // The Scaffold padding is applied before fillMaxSize so the pull area sits between the
        // bars. The spinner follows isRefreshing from the view state, not the gesture. onRefresh
        // only calls the callback, so the caller must set isRefreshing and later clear it.
        PullToRefreshBox(
            modifier =
                Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
            state = pullToRefreshState,
            isRefreshing = recipeCollectionViewState.isRefreshing,
            indicator = { PullToRefreshIndicatorContent(recipeCollectionViewState, pullToRefreshState)(this) },
            onRefresh = onPullToRefresh,
        ) {
            // The content receives every callback except refresh and snackbar handling, which stay
            // at screen level.
            RecipeCollectionDetailContent(
                recipeCollectionViewState = recipeCollectionViewState,
                onSortingChosen = onSortingChosen,
                setShowAddRecipesToCollection = setShowAddRecipesToCollection,
                showExploreRecipes = showExploreRecipes,
                onPagination = onPagination,
                onMoreClicked = onMoreClicked,
                showRecipeDetails = showRecipeDetails,
                onSaveRecipeClicked = onSaveRecipeClicked,
            )
        }
    }
}

/**
 * The Surface draws a 4 dp shadow around the bar. The BottomAppBar's tonalElevation only tints its
 * container, and that container is set to white here.
 */
@Composable
fun AddRecipesBottomBar(onAddRecipesClicked: () -> Unit) {
    Surface(
        shadowElevation = 4.dp,
    ) {
        BottomAppBar(
            modifier = Modifier.fillMaxWidth(),
            containerColor = Colors.icaWhite,
            tonalElevation = 4.dp,
        ) {
            // AddRecipesBottomBarContent returns a function applied to the bar's row scope, so its
            // items are laid out as children of the BottomAppBar row.
            AddRecipesBottomBarContent(onAddRecipesClicked = onAddRecipesClicked)(this)
        }
    }
}

/**
 * A null status renders nothing at all, not even an empty row. IntrinsicSize.Max sizes the row to
 * exactly fit the text plus the optional icon.
 */
@Composable
fun RecipeCollectionOwner(status: ShareStatus?) {
    status?.let {
        Row(
            modifier = Modifier.width(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.recipe_collection_created_by, it.ownerName),
                style =
                    TextStyle(
                        color = Color(0xFF757575),
                        fontSize = 16.sp,
                        fontFamily = ComposableFonts.icaTextFamily,
                        fontWeight = FontWeight(400),
                        lineHeight = 24.sp,
                    ),
            )
            // The lock icon appears only for private collections. Its null contentDescription
            // makes screen readers skip it, so the "created by" text alone is announced.
            if (it.isPrivate()) {
                Icon(
                    painter = painterResource(R.drawable.ids_ic_locked),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color(0xFF757575),
                )
            }
        }
    }
}

/**
 * HasSavedRecipes shows two buttons: a primary one that opens the picker for saved recipes and a
 * tertiary one for exploring. NoSavedRecipes shows a single primary button that goes to exploring.
 * IntrinsicSize.Max on the column together with fillMaxWidth on each button makes both buttons as
 * wide as the widest label.
 */
@Composable
@Suppress("ktlint:compose:modifier-missing-check")
internal fun EmptyStateButtons(
    collection: RecipeCollectionViewState.EmptyCollection,
    setShowAddRecipesToCollection: () -> Unit,
    showExploreRecipes: () -> Unit,
) {
    Column(
        modifier = Modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when (collection) {
            is RecipeCollectionViewState.EmptyCollection.HasSavedRecipes -> {
                IcaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.recipe_collection_empty_state_choose_saved_recipes),
                    onClick = setShowAddRecipesToCollection,
                    size = Size.MEDIUM,
                    variant = IcaButtons.ButtonVariant.PRIMARY,
                )
                // Fixed 8 dp gap between the two stacked buttons.
                getSpace(8.dp)
                IcaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.label_explore_recipes),
                    onClick = showExploreRecipes,
                    size = Size.MEDIUM,
                    variant = IcaButtons.ButtonVariant.TERTIARY,
                )
            }

            is RecipeCollectionViewState.EmptyCollection.NoSavedRecipes -> {
                IcaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.recipe_collection_empty_state_no_saved_recipes),
                    onClick = showExploreRecipes,
                    size = Size.MEDIUM,
                    variant = IcaButtons.ButtonVariant.PRIMARY,
                )
            }
        }
    }
}

/**
 * Rebuilds the empty-state layout outside the full screen, with a 40 dp gap above the buttons. The
 * title comes from the state's titleTextStringRes, so each empty subtype supplies its own heading.
 */
@PreviewLightDark
@Composable
private fun EmptyStateNoSavedRecipesPreview() {
    val recipeCollectionViewState =
        RecipeCollectionViewState.EmptyCollection.NoSavedRecipes(
            collection = RecipeCollection.mockPrivate(),
            isRefreshing = false,
        )
    EmptyState(
        title = stringResource(recipeCollectionViewState.titleTextStringRes),
        description = stringResource(R.string.recipe_collection_empty_state_desc),
        buttonContent = {
            getSpace(40.dp)
            EmptyStateButtons(
                collection = recipeCollectionViewState,
                setShowAddRecipesToCollection = {},
                showExploreRecipes = {},
            )
        },
    )
}

/**
 * Same layout as the previous preview, but with HasSavedRecipes, which shows both buttons.
 */
@PreviewLightDark
@Composable
private fun EmptyStateHasSavedRecipesPreview() {
    val recipeCollectionViewState =
        RecipeCollectionViewState.EmptyCollection.HasSavedRecipes(
            collection = RecipeCollection.mockPrivate(),
            isRefreshing = false,
        )
    EmptyState(
        title = stringResource(recipeCollectionViewState.titleTextStringRes),
        description = stringResource(R.string.recipe_collection_empty_state_desc),
        buttonContent = {
            getSpace(40.dp)
            EmptyStateButtons(
                collection = recipeCollectionViewState,
                setShowAddRecipesToCollection = {},
                showExploreRecipes = {},
            )
        },
    )
}

/**
 * Renders the whole screen with no-op callbacks. The state is not CollectionRecipes, so the bottom
 * bar stays empty and only status-bar insets apply.
 */
@PreviewLightDark
@Composable
private fun RecipeCollectionDetailScreenEmptyStateHasSavedRecipesPreview() {
    RecipeCollectionDetailScreen(
        recipeCollectionViewState =
            RecipeCollectionViewState.EmptyCollection.HasSavedRecipes(
                collection = RecipeCollection.mockPrivate(),
                isRefreshing = false,
            ),
        topBarComposable = {},
        bottomBarComposable = {},
        onSaveRecipeClicked = {},
        showRecipeDetails = {},
        setShowAddRecipesToCollection = {},
        showExploreRecipes = {},
        onSortingChosen = {},
        onMoreClicked = {},
        snackbarHost = {},
        onPullToRefresh = {},
        onPagination = {},
    )
}

/**
 * Loading state with isRefreshing false, so the pull-to-refresh spinner stays hidden and only the
 * loading content is shown.
 */
@PreviewLightDark
@Composable
private fun RecipeCollectionDetailScreenLoadingPreview() {
    RecipeCollectionDetailScreen(
        recipeCollectionViewState =
            RecipeCollectionViewState.Loading(
                collection = RecipeCollection.mockPrivate(),
                isRefreshing = false,
            ),
        topBarComposable = {},
        bottomBarComposable = {},
        onSaveRecipeClicked = {},
        showRecipeDetails = {},
        setShowAddRecipesToCollection = {},
        showExploreRecipes = {},
        onSortingChosen = {},
        onMoreClicked = {},
        snackbarHost = {},
        onPullToRefresh = {},
        onPagination = {},
    )
}
