/*
 * Shows store cards and info cards in a horizontal pager with a row of dots below it, and gives
 * every card the same height. Each page reports its measured height through updateHeight into a
 * shared state map. An effect watches that map and, once every current index has an entry, writes
 * the tallest value into maxHeight, which each card reads back as its height. Store card clicks go
 * to the view model, while info cards send their clicks through one remembered action.
 */
@file:JvmName("CarouselKt")

package se.valsanix.handla.stores.ui.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logStoreLinkClick
import se.valsanix.handla.cards.rememberIndicatorOffset
import se.valsanix.handla.location.LocationPermissionDialog
import se.valsanix.handla.location.askForGps
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.stores.ui.storecard.invoke
import se.valsanix.handla.utils.createUrlDefaultParams
import se.valsanix.ids.theme.icaColors

@Composable
fun Carousel(
    carouselItems: List<CarouselItem>,
    showStoreId: Boolean,
    pagerState: PagerState,
    onFavorite: (DB.Store) -> Unit
) {
    // Maps page index to measured height in pixels. Entries outlive changes to the list, so
    // indices past the current size can remain.
    val heights = remember { mutableStateMapOf<Int, Int>() }
    // Stays null until every page has been measured, and cards get that null as their height.
    // Nothing ever resets it back to null.
    val maxHeight = remember { mutableStateOf<Int?>(null) }

    // Once every page has reported its height, the tallest one is used for all cards.
    LaunchedEffect(carouselItems.size) {
        // toMap copies the map, so each emission is a snapshot that later writes cannot change.
        snapshotFlow { heights.toMap() }.collect { value ->
            val current = value.filterKeys { it < carouselItems.size }
            // With 3 items and only pages 0 and 1 measured, nothing is written, so maxHeight keeps
            // its earlier value. An empty list passes this check, but maxOrNull then gives null
            // and nothing changes.
            if (current.size == carouselItems.size) {
                current.values.maxOrNull()?.let { maxHeight.value = it }
            }
        }
    }

    val storeEventViewModel: StoreEventViewModel = hiltViewModel()
    // Set to true only by the LocationPermission card and passed as state so the dialog can react
    // to it.
    val showLocationPermissionDialog = remember { mutableStateOf(false) }
    LocationPermissionDialog(
        showLocationPermissionDialog,
        R.string.stores_screen_location_permission_rationale_text,
    )

    val context = LocalContext.current

    // Keyed on the view model and context so the same lambda survives recomposition. The when
    // covers the four InfoCard cases.
    val onCardAction: (CarouselItem.InfoCard) -> Unit = remember(storeEventViewModel, context) {
        { item ->
            when (item) {
                CarouselItem.InfoCard.LocationPermission ->
                    showLocationPermissionDialog.value = true

                CarouselItem.InfoCard.ManageSavedStores ->
                    storeEventViewModel.openMyStores()

                CarouselItem.InfoCard.FindStores ->
                    storeEventViewModel.openFindStores()

                CarouselItem.InfoCard.EnableLocationService ->
                    context.askForGps()
            }
        }
    }

    Column(
        Modifier
            .padding(top = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Setting beyondViewportPageCount to the item count composes off-screen pages too. Each
        // page can then report its height, which the all-pages check in the effect needs.
        HorizontalPager(
            modifier = Modifier,
            state = pagerState,
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp),
            pageSize = PageSize.Fill,
            beyondViewportPageCount = carouselItems.size,
            pageSpacing = 8.dp,
            verticalAlignment = Alignment.Top,
            pageContent = { page ->
                val item = carouselItems.getOrNull(page)
                val onSizeChanged: (IntSize) -> Unit = remember(page) {
                    { size -> updateHeight(heights, page, size) }
                }
                when (item) {
                    is CarouselItem.StoreCard ->
                        item(
                            onFavorite = onFavorite,
                            showStoreId = showStoreId,
                            onSizeChanged = onSizeChanged,
                            height = readMaxHeight(maxHeight),
                            openStoreInfo = storeEventViewModel::onStoreClicked,
                            openOnlineStore = { store ->
                                val urlWithParameters: String? =
                                    createUrlDefaultParams(
                                        store.onlineShoppingUrl,
                                        "butik",
                                        "Handla Online"
                                    )
                                val url: String =
                                    urlWithParameters ?: store.onlineShoppingUrl

                                logStoreLinkClick(
                                    store.id,
                                    "Handla Online",
                                    store.onlineShoppingUrl,
                                    "handla online"
                                )

                                storeEventViewModel.openUrl(url)
                            }
                        )

                    is CarouselItem.InfoCard ->
                        item.invoke(
                            onClick = { onCardAction(item) },
                            onSizeChanged = onSizeChanged,
                            height = readMaxHeight(maxHeight)
                        )

                    // getOrNull returns null when the pager's page count, set by the caller
                    // through pagerState, exceeds the list. Such a page draws nothing and never
                    // reports a height.
                    null -> {
                    }
                }
            }
        )

        // The dots follow pagerState.pageCount, not carouselItems.size.
        CarouselIndicator(
            modifier = Modifier
                .padding(top = 16.dp),
            state = pagerState
        )
    }
}

@Composable
private fun CarouselIndicator(
    modifier: Modifier = Modifier,
    state: PagerState
) {
    val colors = icaColors.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Draws one outlined dot per pager page.
        for (page in 0 until state.pageCount) {
            // The offset is the lerp fraction: 0 gives a transparent fill, 1 the full link colour,
            // and 0.5 a colour halfway between.
            val offset by rememberIndicatorOffset(state, page)
            Box(
                Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .border(1.dp, colors.linkPrimaryDefault, CircleShape)
                    .background(
                        lerp(colors.transparent, colors.linkPrimaryDefault, offset),
                        CircleShape
                    )
            )
        }
    }
}

// Stores the measured height of a page, keeping the existing entry when it is unchanged.
private fun updateHeight(
    map: MutableMap<Int, Int>,
    page: Int,
    size: IntSize
) {
    val height = size.height
    // Height is never null here, so compute always stores an entry and never removes one. An old
    // 300 and a new 300 keep 300, while a new 320 replaces it.
    map.compute(page) { _, oldHeight ->
        if (oldHeight != null && oldHeight == height) oldHeight else height
    }
}

/**
 * Reading value inside pageContent subscribes that page to maxHeight, so the cards recompose when
 * the tallest height is published.
 */
private fun readMaxHeight(state: State<Int?>): Int? {
    return state.value
}
