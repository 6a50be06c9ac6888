/*
 * Draws a list screen of recipe collections from a RecipeCollectionsViewState and reports every
 * user action through caller-supplied callbacks, keeping no state of its own apart from the
 * pull-to-refresh gesture state. RecipeCollectionsScreen wraps the list in a Scaffold and a
 * PullToRefreshBox, then fills a LazyColumn with a heading and the items from
 * recipeCollectionsContent. Those items come in a fixed order: the all-saved-recipes card, the
 * create row, then either the empty-state card or one card per collection. The private
 * RecipeCollectionCard overload maps one RecipeCollection onto the design-system card, filling in
 * defaults for null fields. The preview functions at the end render these pieces with mock data.
 */
package se.valsanix.handla.recipes.recipecollections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.isPrivate
import se.valsanix.handla.recipes.compose.CreateRecipeCollectionRow
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.components.cards.BorderType
import se.valsanix.ids.components.cards.RecipeCollectionCard
import se.valsanix.ids.components.cards.RecipeCollectionEndContent

/**
 * Stateless: what it shows comes only from recipeCollectionsViewState, so the caller must pass a
 * new state to change the screen.
 */
@Composable
fun RecipeCollectionsScreen(
    recipeCollectionsViewState: RecipeCollectionsViewState = RecipeCollectionsViewState(),
    onCreateCollection: () -> Unit,
    onMoreClicked: (collection: RecipeCollection) -> Unit,
    showSavedRecipes: () -> Unit,
    showCollection: (collection: RecipeCollection) -> Unit,
    onPullToRefresh: () -> Unit,
    snackbarHost: @Composable () -> Unit,
) {
    Scaffold(
        snackbarHost = snackbarHost,
        containerColor = Colors.icaBrownLightest,
    ) { innerPadding ->
        val pullToRefreshState = rememberPullToRefreshState()
        // The spinner follows recipeCollectionsViewState.isRefreshing instead of finishing by
        // itself, so after onPullToRefresh the caller must set isRefreshing back to false or the
        // indicator keeps spinning. The custom indicator reads the same pullToRefreshState, so its
        // drag progress matches the box's gesture.
        PullToRefreshBox(
            isRefreshing = recipeCollectionsViewState.isRefreshing,
            onRefresh = onPullToRefresh,
            modifier = Modifier.fillMaxSize(),
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = recipeCollectionsViewState.isRefreshing,
                    modifier = Modifier.align(Alignment.TopCenter),
                    containerColor = Colors.icaWhite,
                    color = Colors.icaRed,
                )
            },
        ) {
            // The 8dp side padding applies to the whole list, and the heading and create row add
            // 8dp more, so their text starts 16dp from the edge while the cards start at 8dp.
            LazyColumn(modifier = Modifier.padding(start = 8.dp, end = 8.dp)) {
                // The spacer and heading share one item, so they scroll and recycle as a unit.
                item {
                    getSpace(16.dp)
                    Text(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        text = stringResource(R.string.recipe_collections_description_text),
                        style = TextStyle(
                        color = Colors.icaRed,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                    ))
                }
                // The whole screen state goes in here under the name savedRecipesViewState.
                recipeCollectionsContent(
                    savedRecipesViewState = recipeCollectionsViewState,
                    onCreateCollection = onCreateCollection,
                    onMoreClicked = onMoreClicked,
                    onSavedRecipesClicked = showSavedRecipes,
                    onCollectionClicked = showCollection,
                )
                item { getSpace(16.dp) }
            }
        }
    }
}

/**
 * An extension on LazyListScope, so it can only be called inside a lazy list builder such as the
 * LazyColumn above. Each call adds two items, plus either one empty-state item or one item per
 * collection.
 */
internal fun LazyListScope.recipeCollectionsContent(
    savedRecipesViewState: RecipeCollectionsViewState = RecipeCollectionsViewState(),
    onCreateCollection: () -> Unit,
    onMoreClicked: (collection: RecipeCollection) -> Unit,
    onSavedRecipesClicked: () -> Unit,
    onCollectionClicked: (collection: RecipeCollection) -> Unit,
) {
    item {
        RecipeCollectionCard(
            modifier = Modifier
                .clearAndSetSemantics {
                    role = Role.Button
                    contentDescription = "Alla sparade recept, ${savedRecipesViewState.totalFavoritesCount} st"
                    // Returning true from the accessibility action reports that the click was
                    // handled.
                    onClick(label = "se alla sparade recept") {
                        onSavedRecipesClicked()
                        true
                    }
                },
            numberOfRecipes = savedRecipesViewState.totalFavoritesCount,
            folderName = stringResource(R.string.all_saved_recipes),
            imageUrls = savedRecipesViewState.images,
            type = BorderType.SHADOW,
            content = RecipeCollectionEndContent.Chevron,
            openCollectionCallback = { onSavedRecipesClicked() },
        )
        // The spacer sits inside the same item as the card, so the 26dp gap stays attached to it.
        getSpace(26.dp)
    }
    item {
        CreateRecipeCollectionRow(
            Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 12.dp),
            stringResource(R.string.recipe_collections_title, savedRecipesViewState.recipeCollections.size),
            onCreateCollection,
        )
    }
    // With no collections, one empty-state item replaces the list, and its button calls the same
    // onCreateCollection as the create row.
    if (savedRecipesViewState.recipeCollections.isEmpty()) {
        item {
            EmptyRecipeCollectionsCard(onButtonClick = onCreateCollection)
        }
    } else {
        // Each card's callbacks capture their own collection, so the More and open actions report
        // the exact collection that was tapped.
        items(savedRecipesViewState.recipeCollections) { collection ->
            RecipeCollectionCard(
                collection = collection,
                onMoreClick = { onMoreClicked(collection) },
                onCollectionClick = { onCollectionClicked(collection) },
            )
        }
    }
}

/**
 * The call inside passes modifier, numberOfRecipes and other parameters this overload lacks, so it
 * resolves to the imported design-system RecipeCollectionCard and does not recurse. Null fields
 * fall back as follows: a null shareStatus gives a null creator, a null name shows "Samling", and
 * null imageUrls become an empty list.
 */
@Composable
private fun RecipeCollectionCard(
    collection: RecipeCollection,
    onMoreClick: () -> Unit,
    onCollectionClick: () -> Unit,
) {
    RecipeCollectionCard(
        modifier = Modifier
            .padding(bottom = 3.dp)
            .semantics(mergeDescendants = true) {
                // For a collection named "Middag" with 5 recipes this reads "Receptsamling Middag,
                // 5 recept".
                contentDescription =
                    "Receptsamling ${collection.name}, ${collection.numberOfRecipes} recept"
                role = Role.Button
                // Same action as openCollectionCallback, exposed to accessibility services with a
                // spoken label.
                onClick(label = "öppna receptsamling ${collection.name}") {
                    onCollectionClick()
                    true
                }
            },
        numberOfRecipes = collection.numberOfRecipes,
        creator = collection.shareStatus?.ownerName,
        isPrivate = collection.shareStatus.isPrivate(),
        folderName = collection.name ?: "Samling",
        imageUrls = collection.imageUrls ?: listOf(),
        type = BorderType.SHADOW,
        content = RecipeCollectionEndContent.More(onMore = onMoreClick),
        openCollectionCallback = onCollectionClick,
    )
}

/**
 * Empty-state card shown when there are no collections: an illustration, a bold title, body text
 * and a primary button wired to onButtonClick.
 */
@Composable
private fun EmptyRecipeCollectionsCard(onButtonClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors().copy(
            containerColor = Colors.icaWhite,
        )) {
        Column(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so screen readers skip it.
            Image(
                painter = painterResource(R.drawable.baking_bowl_empty),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(98.dp),
            )
            getSpace(32.dp)
            // heightIn(min = 24.dp) matches the 24sp line height, so the title keeps at least one
            // line of height.
            Text(
                text = stringResource(R.string.saved_recipes_empty_state_title),
                modifier = Modifier.heightIn(min = 24.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp,
                )
            )
            // Centering is set inside the TextStyle here rather than through the textAlign
            // parameter used above; both center the text.
            Text(
                text = stringResource(R.string.saved_recipes_empty_state_text_empty_saved_recipes),
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center,
                )
            )
            getSpace(16.dp)
            // The PRIMARY variant makes this the card's main action.
            IcaButton(
                text = stringResource(R.string.button_create_first_collection),
                variant = IcaButtons.ButtonVariant.PRIMARY,
                onClick = onButtonClick
            )
        }
    }
}

/**
 * Shows four mock collections, spaced 8dp apart, covering private, shared-by-owner, recipient and
 * shared-enabled private states, so the creator and privacy display can be compared.
 */
@PreviewNexus3Devices
@Composable
private fun RecipeCollectionCardsPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        RecipeCollectionCard(
            collection = RecipeCollection.mockPrivate(),
            onMoreClick = {},
            onCollectionClick = {},
        )
        RecipeCollectionCard(
            collection = RecipeCollection.mockSharedOwner(),
            onMoreClick = {},
            onCollectionClick = {},
        )
        RecipeCollectionCard(
            collection = RecipeCollection.mockRecipient(),
            onMoreClick = {},
            onCollectionClick = {},
        )
        RecipeCollectionCard(
            collection = RecipeCollection.mockSharedEnabledPrivate(),
            onMoreClick = {},
            onCollectionClick = {},
        )
    }
}

@PreviewNexus3Devices
@Composable
private fun CreateRecipeCollectionRowPreview() {
    // Uses a fixed count of 23 to preview the formatted title.
    CreateRecipeCollectionRow(
        Modifier
            .padding(horizontal = 8.dp)
            .padding(bottom = 12.dp),
        stringResource(R.string.recipe_collections_title, 23),
        {},
    )
}

@PreviewNexus3Devices
@Composable
private fun EmptyRecipeCollectionsCardPreview() {
    // The empty trailing lambda fills onButtonClick, so the button does nothing in the preview.
    EmptyRecipeCollectionsCard {  }
}
