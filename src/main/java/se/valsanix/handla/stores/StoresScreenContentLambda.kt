/*
 * Draws the stores screen body with pull-to-refresh: a refresh indicator, a shopping-list bottom
 * sheet shown only while a store is selected, a lazy column of store content, and a feedback sheet
 * layered on top. Every state holder and callback comes in through the constructor. invoke builds
 * the outer frame and passes the LazyColumn's scope to storeLazyItems, which chooses the list
 * items from the screen state, the selected store and the offer flags. State fields are read
 * during composition, so a change to any of them recomposes the parts that read it.
 */
package se.valsanix.handla.stores

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import se.valsanix.handla.common.ui.filters.Filter
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.SnackbarPlacement
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.StoreDiscountWrapper
import se.valsanix.handla.stores.offers.models.StoreOfferWrapper
import se.valsanix.handla.stores.tracking.OffersLogEvent
import se.valsanix.handla.stores.ui.ShoppingListBottomSheetComposeEntry
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.stores.ui.offersView
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.ui.external.exitcode.ExitCodeCardViewModel
import se.valsanix.mss.ui.external.feedback.FeedbackModalBottomSheet
import se.valsanix.mss.ui.external.feedback.FeedbackModalBottomSheetViewModel

/**
 * Holds everything the screen body needs. offersError, numberOfOffers, offersToShow and
 * isOffersLoading are plain values, not State, so they stay fixed for one instance. A change to
 * any of them shows only when a new instance is built; the State fields update in place.
 */
internal class StoresScreenContentLambda(
    private val pullRefreshState: PullRefreshState,
    private val refreshing: MutableState<Boolean>,
    private val colors: IcaColors,
    private val listState: LazyListState,
    private val mssExitCodeCardViewModel: ExitCodeCardViewModel,
    private val context: Context,
    private val setDigitalIdVisible: () -> Unit,
    private val storeEventViewModel: StoreEventViewModel,
    private val storesScreenState: State<StoresScreenState>,
    private val currentPage: State<Int>,
    private val viewModel: StoresViewModel,
    private val onFavourite: (DB.Store) -> Unit,
    private val currentStore: State<DB.Store?>,
    private val offersError: Boolean,
    private val showOffersInStoreTitle: MutableState<Boolean>,
    private val enabledFilters: State<List<Filter>>,
    private val numberOfOffers: Int,
    private val filterScrollState: ScrollState,
    private val discounts: State<List<StoreDiscountWrapper>>,
    private val expiredOffers: State<List<StoreOfferWrapper>>,
    private val expiredDiscounts: State<List<StoreDiscountWrapper>>,
    private val showDiscounts: State<Boolean>,
    private val stampCardAnimationState: State<StampCardAnimationState>,
    private val offersToShow: List<StoreOfferWrapper>,
    private val openOfferDetail: (OfferModels.StoreOffer, DB.Store) -> Unit,
    private val openDiscountDetail: (OfferModels.Discount, DB.Store) -> Unit,
    private val onSelectDiscount: (StoreDiscountWrapper) -> Unit,
    private val onSelectOffer: (StoreOfferWrapper, Pair<Int, Int>) -> Unit,
    private val isOffersLoading: Boolean,
    private val offersLogHandler: (OffersLogEvent, Pair<Int, Int>) -> Unit,
    private val spacerHeight: State<Dp>,
    private val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel,
    private val stickyHeaderInView: State<Boolean>,
    private val mssFeedbackViewModel: FeedbackModalBottomSheetViewModel,
    private val onFeedBackGiven: () -> Unit,
) {
    // Declared as an operator so an instance can be called like a function, wherever a composable
    // taking PaddingValues is expected.
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        // The pull modifier sits on the outer Box, so pull gestures and nested scrolling from the
        // LazyColumn inside it reach pullRefreshState.
        val pullRefreshModifier = Modifier.pullRefresh(pullRefreshState)
        Box(modifier = pullRefreshModifier) {
            // Box draws later children above earlier ones. zIndex 2 keeps this first child above
            // the list, and the top-center alignment pins it to the top edge.
            PullRefreshIndicator(
                refreshing = refreshing.value,
                state = pullRefreshState,
                modifier =
                    Modifier
                        .align(Alignment.TopCenter)
                        .zIndex(2f),
                contentColor = colors.accent,
                scale = true,
            )
            // The store is read once into a local, so the let block works with a single non-null
            // value. With no store, the shopping-list flows are not collected and no sheet is
            // shown.
            val currentStore1 = currentStore.value
            currentStore1?.let { store ->
                val shoppingListsState =
                    shoppingListBottomSheetViewModel.shoppingListsFlow.collectAsStateWithLifecycle()
                val shoppingListsVisiblyState =
                    shoppingListBottomSheetViewModel.isBottomSheetVisible.collectAsStateWithLifecycle()
                // Only an exact true shows the sheet; any other value leaves it out of
                // composition.
                if (shoppingListsVisiblyState.value == true) {
                    // In onClosed, updateAddedLabels runs while the new offer selections still
                    // exist, and clearNewSelectedOffers runs only after it.
                    ShoppingListBottomSheetComposeEntry(
                        store.id,
                        SnackbarPlacement.XML,
                        shoppingListBottomSheetViewModel,
                        shoppinglistsState = shoppingListsState.value,
                        newSelectedOffers = viewModel.selectedOffers,
                        newSelectedDiscounts = viewModel.selectedDiscounts,
                        onClosed = {
                            viewModel.updateAddedLabels()
                            viewModel.clearNewSelectedOffers()
                        },
                    )
                }
            }
            // Start and end padding are resolved against the current layout direction, so
            // right-to-left layouts swap the sides correctly before the explicit padding call.
            val layoutDirection = LocalLayoutDirection.current
            val start = paddingValues.calculateStartPadding(layoutDirection)
            val end = paddingValues.calculateEndPadding(layoutDirection)
            val top = paddingValues.calculateTopPadding()
            val bottom = paddingValues.calculateBottomPadding()
            val lazyColumnModifier =
                Modifier
                    .padding(start, top, end, bottom)
                    .fillMaxSize()
            // The status-bar insets are applied as content padding, not as a modifier. The first
            // item therefore starts below the status bar, while scrolled content can still pass
            // under it.
            val insetsPaddingValues = rememberInsetsPaddingValues(insets = LocalWindowInsets.current.statusBars)
            LazyColumn(modifier = lazyColumnModifier, state = listState, contentPadding = insetsPaddingValues) {
                // currentStore.value is read here again inside the list builder, so a store change
                // re-runs the item selection.
                storeLazyItems(this, currentStore.value)
            }
            // The feedback sheet is the last child of the outer Box, so it draws above the list.
            // It fills the Box and is anchored to the bottom.
            Box(modifier = Modifier.fillMaxSize().align(Alignment.BottomCenter)) {
                FeedbackModalBottomSheet(
                    viewModel = mssFeedbackViewModel,
                    onFeedBackGiven = {
                        if (it) {
                            // The outer callback runs only when the sheet reports true; a false
                            // result is ignored.
                            onFeedBackGiven()
                        }
                    },
                )
            }
        }
    }

    // Always adds three leading items: the exit-code card, the store header and the store info. It
    // then branches on storesScreenState. For example, Success with a store, no offers error and
    // showOffersInStoreTitle false yields: the three leading items, the carousel, the offers
    // header, the offers filter, the items from storeOffersHeader, the filter row, the items from
    // offersView, and a trailing spacer.
    private fun storeLazyItems(
        scope: LazyListScope,
        currentStore: DB.Store?,
    ) {
        scope.item {
            ExitCodeCardViewModelContent(exitCodeCardViewModel = mssExitCodeCardViewModel)
        }
        scope.item {
            StoreHeaderContent(
                context = context,
                setDigitalIdVisible = setDigitalIdVisible,
                eventViewModel = storeEventViewModel,
            )
        }
        scope.item {
            StoreInfoContent(eventViewModel = storeEventViewModel)
        }
        // Binding the subject to screenState lets the Success branch smart-cast it and read
        // carouselItems.
        when (val screenState = storesScreenState.value) {
            StoresScreenState.Error -> {
                scope.item {
                    StoreErrorContent()
                }
            }
            StoresScreenState.Loading -> {
                scope.item {
                    StoreLoadingContent()
                }
            }
            is StoresScreenState.Success -> {
                scope.item {
                    CarouselContent(
                        carouselItems = screenState.carouselItems,
                        viewModel = viewModel,
                        onFavourite = onFavourite,
                        currentPage = currentPage,
                    )
                }
                when {
                    // The carousel appears for any Success state. The offer sections need a store;
                    // without one, only NoOffersContent follows the carousel.
                    currentStore != null -> {
                        when {
                            // An offers error replaces the whole offers section, including its
                            // headers, filters and spacer, with a single error item.
                            offersError -> {
                                scope.item {
                                    OffersErrorContent()
                                }
                            }
                            else -> {
                                if (showOffersInStoreTitle.value) {
                                    scope.item {
                                        StoreOffersHeaderTitle()
                                    }
                                }
                                scope.item {
                                    OffersHeaderContent(viewModel = viewModel)
                                }
                                scope.item {
                                    OffersFilterContent(viewModel = viewModel)
                                }
                                scope.storeOffersHeader(
                                    modifier =
                                        Modifier.padding(
                                            top = 24.dp,
                                            bottom = if (enabledFilters.value.isEmpty()) 8.dp else 2.dp,
                                        ),
                                    offersSize = numberOfOffers,
                                ) {
                                    // This trailing lambda only sets
                                    // viewModel.isOfferFiltersViewOpen to true; storeOffersHeader
                                    // decides when it runs.
                                    viewModel.isOfferFiltersViewOpen = true
                                }
                                scope.item {
                                    FilterRowContent(
                                        stickyHeaderInView = stickyHeaderInView,
                                        filterScrollState = filterScrollState,
                                        enabledFilters = enabledFilters,
                                        viewModel = viewModel,
                                    )
                                }
                                // The State values are unwrapped here, so offersView receives
                                // plain lists and flags. A change to any of them re-runs this
                                // builder.
                                scope.offersView(
                                    currentStore,
                                    discounts.value,
                                    offersToShow,
                                    expiredOffers.value,
                                    expiredDiscounts.value,
                                    showDiscounts.value,
                                    stampCardAnimationState.value,
                                    openOfferDetail,
                                    openDiscountDetail,
                                    onSelectDiscount,
                                    onSelectOffer,
                                    isOffersLoading,
                                    offersLogHandler,
                                )
                                scope.item {
                                    // spacerHeight is read inside the item's own composable, so a
                                    // height change recomposes only this spacer and leaves the
                                    // rest of the list alone.
                                    Spacer(modifier = Modifier.height(spacerHeight.value))
                                }
                            }
                        }
                    }
                    else ->
                        scope.item {
                            NoOffersContent()
                        }
                }
            }
        }
    }
}
