/*
 * Shows the stores carousel as a list item and reports the page the user settles on to the view
 * model. The pager starts at the page held in currentPageState, takes its page count from
 * carouselItems, and passes its state to Carousel together with the view model's store id flag.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.carousel.Carousel
import se.valsanix.handla.stores.ui.carousel.CarouselItem

/**
 * Creates the pager state for the carousel, handles page changes
 **/
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.StoresCarouselItem(
    carouselItems: List<CarouselItem>,
    viewModel: StoresViewModel,
    onFavourite: (DB.Store) -> Unit,
    currentPageState: State<Int>,
) {
    val currentPage = currentPageState.value
    // rememberPagerState keeps its state across recompositions, so initialPage applies only when
    // the state is first created. The page count lambda reads carouselItems.size, so it follows
    // the current list.
    val pagerState: PagerState = rememberPagerState(initialPage = currentPage,
        pageCount = { carouselItems.size })

    LaunchedEffect(key1 = pagerState, key2 = carouselItems) {
        // The effect restarts whenever the pager state or the item list changes. Each distinct
        // settled page, including the starting one, reaches carouselPageChanged. drop(1) then
        // skips that first value, so StoresPageCollector only sees pages the user moves to after
        // the effect starts.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .onEach { carouselPageChanged(carouselItems, viewModel)(it) }
            .drop(1)
            .collect(StoresPageCollector(viewModel))
    }
    val shouldShowStoreId = viewModel.shouldShowStoreId
    Carousel(
        carouselItems,
        shouldShowStoreId,
        pagerState,
        onFavourite,
    )
}
