/*
 * Builds the screen listing saved and visited stores in Jetpack Compose. MyStoresScaffold places a
 * top bar and passes its content a modifier that carries the scaffold's top padding.
 * MyStoresContent fills a LazyColumn with a header, then the saved stores as drag-reorderable rows
 * or a loading or empty placeholder, then a visited-stores block and an end spacer. Drags report
 * moves through onMove, and onDragEnd is handed to onReorderedEffect together with the current
 * store order. Keyboard and accessibility moves call both callbacks at once. Store rows are drawn
 * by StoreListItem, with an open or closed status when availability is known.
 */
package se.valsanix.handla.stores.mystores

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import kotlin.jvm.internal.Ref
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.compose.onReorderedEffect
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.usecases.StoreAvailabilityResult
import se.valsanix.ids.components.labels.StoreHourStatus
import se.valsanix.ids.components.lists.IconType
import se.valsanix.ids.components.lists.StoreListItem
import se.valsanix.ids.components.lists.StoreListItemEndContent

import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Wraps a Scaffold that fills the screen and rises with the soft keyboard through imePadding. Only
 * the top value of the scaffold's inner padding is passed on, so content can reach the bottom
 * edge. Content must apply the modifier it receives, or it will sit under the top bar.
 */
@Composable
fun MyStoresScaffold(
    topBarComposable: @Composable () -> Unit,
    content: @Composable (Modifier) -> Unit
) {

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        topBar = topBarComposable,
        containerColor = Colors.icaBrownLightest,

    ) { padding ->
        val modifier = Modifier
            .fillMaxSize()
            .padding(top = padding.calculateTopPadding())

        content(modifier)
    }
}

/**
 * Lays out the whole list. Item 0 is always the header, and the saved rows follow it directly,
 * which the index shift in the reorder callback depends on. Putting any item before the saved rows
 * would make drags move the wrong stores.
 */
@Composable
fun MyStoresContent(
    modifier: Modifier,
    isLoading: Boolean,
    savedStores: List<StoreWithAvailability>,
    visitedStores: List<StoreWithAvailability>,
    onStoreClick: (DB.Store) -> Unit = {},
    onMove: (Int, Int) -> Unit = { _, _ -> },
    onDragEnd: () -> Unit = {},
    onFavorite: (DB.Store) -> Unit = {},
) {

    // Example: dragging the row at list index 3 onto list index 2 calls onMove(2, 1), which moves
    // the third saved store into second place.
    val lazyListState = rememberLazyListState()
    // The header occupies index 0, so list positions are shifted by one
    val reorderableState = rememberReorderableLazyListState(lazyListState = lazyListState) { from, to ->
        onMove(from.index - 1, to.index - 1)
    }

    // The current order of DB.Store objects is handed to onReorderedEffect on every recomposition,
    // together with onDragEnd. The map it returns is passed to each saved row as reorderingMap.
    val prevList = savedStores.map { it.store }
    val reorderedStores = onReorderedEffect(prevList, onDragEnd)

    LazyColumn(
        modifier = modifier.padding(horizontal = 8.dp),
        state = lazyListState,
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            savedStoresHeader(savedStores)
        }
        // While loading, saved rows are hidden even when the list is not empty, and
        // noStoresMessage shows the spinner instead. Otherwise an empty list shows the empty-state
        // card.
        if (savedStores.isNotEmpty() && !isLoading) {
            // Each row is keyed by its DB.Store, and ReorderableItem below uses the same key, so
            // the two must stay equal. LazyColumn rejects duplicate keys, so one store must not
            // appear twice in savedStores.
            itemsIndexed(
                savedStores,
                key = { _, item -> item.store },
            ) { index, storeWithAvailability ->
                ReorderableSavedStoreItem(
                    storeWithAvailability = storeWithAvailability,
                    savedStores = savedStores,
                    index = index,
                    reorderableState = reorderableState,
                    reorderedStores = reorderedStores,
                    onFavorite = onFavorite,
                    onClick = onStoreClick,
                    onAdjustment = { from, to ->
                        onMove(from, to)
                        onDragEnd()
                    },
                )
            }
        } else {
            item {
                noStoresMessage(isLoading)
            }
        }

        // All visited stores share one list item, not one item per store, so that block is laid
        // out and scrolled as a unit.
        if (visitedStores.isNotEmpty()) {
            item {
                with(VisitedStoresItem(visitedStores, onFavorite, onStoreClick)) { invoke() }
            }
        }

        item {
            MyStoresListEndSpacer()
        }
    }
}

/**
 * Wraps the empty-state content in a white card with 4 dp corners. It is shown only when loading
 * has finished and no store is saved.
 */
@Composable
internal fun EmptyState() {
    Card(
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = Colors.icaWhite,
        )
    ) {
        SavedStoresEmptyStateContent()
    }
}

/**
 * Preview data: three debug stores, each paired with the same availability result.
 */
internal val previewStores = listOf(
    getPrefilledDebugStore("ICA Supermarket Stora Västermalmsgallerian", "03"),
    getPrefilledDebugStore("ICA Nära Arbrå", "01"),
    getPrefilledDebugStore("ICA Maxi By", "04")
).map {
    StoreWithAvailability(
        it,
        StoreAvailabilityResult(true, "Öppen", "stänger 22", "TODO()")

    )
}

/**
 * Preview of the screen with both saved and visited stores.
 */
@Preview
@Composable
private fun MyStoresScreenSavedAndVisitedStores() {
    MyStoresScaffold(
        topBarComposable = { SavedAndVisitedStoresPreviewTopBar() },
        content = { SavedAndVisitedStoresPreviewContent(it) }
    )
}

/**
 * Preview of the screen with visited stores but no saved ones.
 */
@Preview
@Composable
private fun MyStoresScreenNoSavedStoresWithVisitedStores() {
    MyStoresScaffold(
        topBarComposable = { VisitedStoresOnlyPreviewTopBar() },
        content = { VisitedStoresOnlyPreviewContent(it) }
    )
}

/**
 * Elevated white bar that stacks a TopAppBar above a search-styled button. The app bar's insets
 * are limited to the horizontal sides, so it adds no padding for the status bar itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyStoresTopBar(
    onBack: () -> Unit = {},
    openFindStores: () -> Unit = {},
) {
    Surface(
        color = Colors.icaWhite,
        tonalElevation = 4.dp,
        shadowElevation = 4.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            TopAppBar(
                title = { MyStoresTitle() },
                navigationIcon = { MyStoresBackButton(onBack) },
                windowInsets = TopAppBarDefaults.windowInsets
                    .only(WindowInsetsSides.Horizontal),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Colors.icaWhite,
                ),
            )
            // Tapping this opens store search through openFindStores. Nothing is typed here.
            DummyIcaSearchField(onClick = openFindStores)
        }
    }
}

/**
 * Looks like a rounded search field but is only a clickable Row announced as a button. The clip
 * comes before clickable so the ripple stays inside the 56 dp rounded shape. The inner padding is
 * applied after the border, so the icon and text sit inside the outline.
 */
@Composable
private fun DummyIcaSearchField(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(56.dp))
                .clickable(
                    interactionSource = null,
                    indication = ripple(),
                    enabled = true,
                    onClickLabel = "söka efter butiker",
                    role = Role.Button,
                    onClick = onClick,
                )
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = Colors.icaGreySpecialDark,
                    shape = RoundedCornerShape(size = 56.dp)
                )
                .padding(start = 16.dp)
                .padding(vertical = 12.dp),

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Colors.icaGreySpecialDark,
            )
            getSpace(8.dp)
            Text(
                text = stringResource(R.string.label_search_butik),
                color = Color(0xFF757575),
                fontWeight = FontWeight.W400,
                style = TextStyle(
                    fontFamily = ComposableFonts.icaTextFamily,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                )
            )
        }
    }
}

/**
 * Joins street and city with a comma and a space. For example, street "Storgatan 1" and city
 * "Arbrå" give "Storgatan 1, Arbrå".
 */
private val DB.Store.address: String
    get() = "${street}, ${city}"

/**
 * Saved-store row with a drag handle and a logo chosen from the store type derived from profileId.
 * The row handles no tap itself; a caller must add one through the modifier. The favorite button
 * passes the store to onFavorite.
 */
@Composable
fun StoreWithAvailability.ReorderableSavedStore(
    modifier: Modifier = Modifier,
    onFavorite: (DB.Store) -> Unit,
) {
    StoreListItem(
        modifier = modifier,
        isFavorite = store.favorite,
        address = store.address,
        icon = StoreTypes.getStoreNameLogo(
            StoreTypes.getStoreTypeFromProfileId(store.profileId),
        ),
        storeName = store.storeName,
        showDragHandle = true,
        type = IconType.LOGO,
        endContent = StoreListItemEndContent.Favorite { onFavorite(store) },
        extraContent = {
            if (storeAvailability.isOpen != null) {
                StoreHourStatus(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clearAndSetSemantics {
                            contentDescription =
                                if (storeAvailability.isOpen == true) {
                                    "${store.storeName} är öppen, ${storeAvailability.accessibilityLabel}"
                                } else {
                                    "${store.storeName} har stängt, ${storeAvailability.accessibilityLabel}"
                                }
                        },
                    status = storeAvailability.status,
                    label = storeAvailability.label,
                    isOpen = storeAvailability.isOpen == true,
                )
            }
        }
    )
}

/**
 * Row for a store outside the saved list: no drag handle, and no icon or type passed, so
 * StoreListItem's defaults apply. The whole row is clickable and passes the store to onClick.
 * onFavorite defaults to doing nothing.
 */
@Composable
fun StoreWithAvailability.NonSavedStore(
    modifier: Modifier = Modifier,
    onFavorite: (DB.Store) -> Unit = {},
    onClick: (DB.Store) -> Unit,
) {
    StoreListItem(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = null,
                indication = ripple(),
                onClickLabel = "att se butikens erbjudanden",
                onClick = {
                    onClick(store)
                }
            ),
        isFavorite = store.favorite,
        address = store.address,
        storeName = store.storeName,
        showDragHandle = false,
        endContent = StoreListItemEndContent.Favorite { onFavorite(store) },
        extraContent = {
            if (storeAvailability.isOpen != null) {
                StoreHourStatus(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clearAndSetSemantics {
                            contentDescription =
                                if (storeAvailability.isOpen == true) {
                                    "${store.storeName} är öppen, ${storeAvailability.accessibilityLabel}"
                                } else {
                                    "${store.storeName} har stängt, ${storeAvailability.accessibilityLabel}"
                                }
                        },
                    status = storeAvailability.status,
                    label = storeAvailability.label,
                    isOpen = storeAvailability.isOpen == true,
                )
            }
        }
    )
}

/**
 * Heading of the saved stores, with their number for screen readers.
 */
@Composable
private fun savedStoresHeader(savedStores: List<StoreWithAvailability>) {
    val title = stringResource(R.string.label_saved_stores_title)
    Text(
        modifier = Modifier
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 4.dp)
            .semantics {
                // Marking the text as a heading lets screen reader users jump to it.
                heading()
                // The spoken text adds the count to the title. For example, three saved stores
                // read as the title followed by ", 3". The count comes from savedStores even while
                // loading, when the rows themselves are hidden.
                contentDescription = "$title, ${savedStores.size}"
            },
        text = title,
        style = TextStyle(
            color = Colors.icaGreyDark,
            fontSize = 20.sp,
            fontWeight = FontWeight.W700,
            fontFamily = ComposableFonts.icaRubrikFamily,
            lineHeight = 28.sp,
        )
    )
}

/**
 * Shown instead of the saved rows: a spinner while the stores load, else the empty state.
 */
@Composable
private fun noStoresMessage(isLoading: Boolean) {
    if (isLoading) {
        // The spinner is centered with 24 dp of padding so the placeholder keeps some height while
        // loading.
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Colors.icaGreyDark)
        }
    } else {
        EmptyState()
    }
}

/**
 * One saved store in the reorderable list: long press drags it, the keyboard and accessibility
 * actions move it through onAdjustment, and a tap opens the store.
 */
@Composable
private fun LazyItemScope.ReorderableSavedStoreItem(
    storeWithAvailability: StoreWithAvailability,
    savedStores: List<StoreWithAvailability>,
    index: Int,
    reorderableState: ReorderableLazyListState,
    reorderedStores: SnapshotStateMap<Int, Boolean>,
    onFavorite: (DB.Store) -> Unit,
    onClick: (DB.Store) -> Unit,
    onAdjustment: (fromIndex: Int, toIndex: Int) -> Unit,
) {
    // Remembered so the same interaction source reaches the content on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // A fresh wrapper is made on each recomposition, but its element is always the remembered
    // state. The selected flag therefore survives recomposition while the wrapper itself does not.
    val isSelected = Ref.ObjectRef<MutableState<Boolean>>()
    isSelected.element = remember { mutableStateOf(false) }
    // The content is rebuilt on each recomposition with the row's current index, so manual moves
    // always start from the row's latest position.
    val content = ReorderableItemContent(
        reorderingMap = reorderedStores,
        index = index,
        isSelected = isSelected,
        item = storeWithAvailability,
        savedStores = savedStores,
        onStoreClicked = onClick,
        onManualMove = onAdjustment,
        interactionSource = interactionSource,
        onFavorite = onFavorite,
    )
    // The key must equal the LazyColumn key above, because the reorder library uses it to find
    // this row. isDragging is passed to the content so it can draw the dragged state.
    ReorderableItem(state = reorderableState, key = storeWithAvailability.store) { isDragging ->
        with(content) { invoke(isDragging) }
    }
}
