/*
 * Builds the favourite-stores screen in Jetpack Compose. FavoriteStoreScreen observes the view
 * model's favourite and visited store LiveData and wraps a Scaffold in FavouriteModalBottomSheet.
 * The Scaffold has a toolbar and shows either an empty-state card or the favourites list.
 * Drag-to-reorder uses a reorderable list state whose onMove writes the new order to both the view
 * model's favourites and the local state. Pressing the toolbar's search box is detected through a
 * MutableInteractionSource shared with the toolbar, and it opens the store search view; the other
 * composables are small building blocks and previews.
 */
package se.valsanix.handla.stores.favoritestores

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logReorderStores
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.RedButton
import se.valsanix.handla.compose.ui.ToolBarWithBackAndSearchBox
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.location.LocationProvider
import se.valsanix.handla.stores.StoresViewModel
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.ui.FavouriteModalBottomSheet
import se.valsanix.handla.stores.ui.HeaderText
import se.valsanix.handla.stores.ui.StoreListCard

@Composable
fun FavoriteStoreScreen(viewModel: StoresViewModel, locationProvider: LocationProvider) {
    // The observed State is cast to MutableState so that onMove can write the reordered list
    // locally. Until the LiveData emits, its value is the empty list given here.
    val faves = viewModel.favoriteStores.observeAsState(listOf()) as MutableState<List<DB.Store>>
    // faveList is the same State object as faves, so writes from onMove reach the list rendering
    // and are also read by canDragOver.
    val faveList = remember { faves }
    val visited = viewModel.visitedStores.observeAsState(listOf()) as MutableState<List<DB.Store>>
    // Visited stores are handed to the list as its nearby stores.
    val nearby = remember { visited }
    // Keyed on viewModel, so the same lambda instance survives recompositions until the view model
    // changes.
    val openStoreCallback = remember(viewModel) { { it: DB.Store -> viewModel.onStoreClicked(it) } }
    val openStoresView = remember(viewModel) { { viewModel.openStoreSearchView() } }

    // This source is passed to the toolbar, so a press on its search box shows up here.
    val source = remember { MutableInteractionSource() }
    val pressed = source.collectIsPressedAsState()
    // The check runs during composition, so openStoresView is called on each composition in which
    // the pressed state reads true.
    if (pressed.value) {
        openStoresView()
    }

    // Moves a store by finding both positions through key equality. For example, with [A, B, C],
    // from A and to C: indexFrom is 0 and indexTo is 2. removeAt(0) leaves [B, C], and add(2, A)
    // gives [B, C, A]. Both keys must equal a store in faveList, since an index of -1 would make
    // removeAt or add throw.
    val onMove = remember(viewModel) { { from: ItemPosition, to: ItemPosition ->
        val copy = faveList.value.toMutableList()
        val indexTo = faveList.value.indexOfFirst { it == to.key }
        val indexFrom = faveList.value.indexOfFirst { it == from.key }
        copy.add(indexTo, copy.removeAt(indexFrom))
        // The view model gets its own copy first, then the move is logged, then the local state is
        // updated to redraw the list.
        viewModel.favoriteStores.value = copy.toMutableList()
        logReorderStores()
        faveList.value = copy
    }}

    // Only rows whose key is one of the favourite stores accept a drop, which keeps onMove's index
    // lookups from missing.
    val canDragOver = remember { { draggedOver: ItemPosition, _: ItemPosition ->
        faveList.value.any { it == draggedOver.key }
    }}

    val reorderState = rememberReorderableLazyListState(onMove, canDragOver = canDragOver)
    // The bottom sheet passes onFavourite into this content, and it is handed on to the list.
    FavouriteModalBottomSheet(viewModel) { onFavourite, cardActionCallback->
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                FavoriteStoresToolbar(
                    onBack = { viewModel.onBackButtonPress() },
                    source = source
                )
            },
            backgroundColor = Colors.windowBackground,
            content = { padding ->
                if (faveList.value.isNullOrEmpty())
                    EmptyStateNoFaves(addFavesCallback = openStoresView)
                else
                    FavouriteStoresList(
                        faves = faveList.value,
                        openStoreCallback = openStoreCallback,
                        onFavourite = onFavourite,
                        onAddStores = { openStoresView() },
                        locationProvider = locationProvider,
                        nearby = nearby.value
                    )
            }
        )
    }
}

/**
 * A full-width, 96 dp clickable card with no content that calls addFavesCallback when tapped.
 */
@Composable
fun AddStorePuff(addFavesCallback: () -> Unit) {
    Box(Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)) {
        // Keyed on the callback, so a new wrapper is made only when the caller passes a different
        // lambda.
        val clickFavesCallback = remember(addFavesCallback) { { addFavesCallback() } }
        Card(
            modifier = Modifier
                .clickableModifier(true, onClick = clickFavesCallback)
                .fillMaxWidth()
                .height(96.dp)
                .padding(start = 4.dp, top = 0.dp, end = 4.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = colorResource(id = R.color.ica_white),
            elevation = 2.dp
        ) {
        }
    }
}

@Composable
fun FavoriteStoresToolbar(onBack: () -> Unit, source: MutableInteractionSource = MutableInteractionSource()) {
    ToolBarWithBackAndSearchBox(R.string.label_dina_butiker, onBack, source)
}

@Composable
fun EmptyStateNoFaves(addFavesCallback: () -> Unit) {
    // height(276.dp) comes before fillMaxSize, so the card fills the width but keeps its fixed 276
    // dp height.
    Card(
        modifier = Modifier
            .height(276.dp)
            .fillMaxSize(),
        shape = RoundedCornerShape(4.dp),
    ) {
        // SpaceBetween spreads the image, the two texts and the button across the card's height
        // inside the padding.
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(start = 32.dp, top = 28.dp, end = 32.dp, bottom = 32.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.marketplace),
                contentDescription = "Ikon"
            )
            Text(
                text = stringResource(R.string.label_no_favorite_stores_title),
                modifier = Modifier,
                color = Colors.icaGreyDark,
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaRubrikFamily,
                lineHeight = 28.sp
            )
            Text(
                text = stringResource(R.string.label_no_favorite_stores_sub),
                modifier = Modifier.fillMaxWidth(),
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W200,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            // The button's action is the remembered addFavesCallback wrapper in the last argument.
            RedButton(
                Modifier
                    .defaultMinSize(minWidth = 167.dp)
                    .clickableModifier(true, onClick = {}),
                R.string.label_add_favorite_stores,
                null,
                true,
                remember(addFavesCallback) { { addFavesCallback() } }
            )
        }
    }
}

@Preview
@Composable
fun PreviewToolbar() {
    FavoriteStoresToolbar({})
}

@Preview
@Composable
fun PreviewHeaderText() {
    // Previews the header with its title and message strings and the padding used for list
    // headers.
    HeaderText(
        Modifier.wrapContentHeight().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
        stringResource(R.string.label_dina_favoritbutiker_title),
        stringResource(R.string.label_dina_favoritbutiker_message)
    )
}

@Preview
@Composable
fun PreviewEmptyState() {
    EmptyStateNoFaves({})
}

@Preview
@Composable
fun PreviewContent() {
    // Three debug stores built with getPrefilledDebugStore stand in for real data.
    val stores = listOf<DB.Store>(
        getPrefilledDebugStore("Sample Grocery North", "03"),
        getPrefilledDebugStore("Sample Grocery East", "01"),
        getPrefilledDebugStore("Sample Grocery West", "04"), )
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxSize().padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 4.dp).background(Colors.windowBackground)
        ) {
        // No-op callbacks matching StoreListCard's favourite and card-action signatures,
        // remembered so recomposition reuses them.
        val favouriteCallback = remember { { it: Int, fave: Boolean -> } }
        val cardActionCallback = remember { { it: DB.Store -> } }
        // Each store gets a card with the same fixed flags, no extra content and 0 dp spacing.
        stores.forEach { StoreListCard(it, null, true, 0.dp, true, false, null, favouriteCallback, cardActionCallback) }
    }
}

@Preview
@Composable
fun PreviewAddStorePuff() {
    AddStorePuff({})
}
