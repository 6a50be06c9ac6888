/*
 * Draws the store detail screen body as a reusable @Composable (PaddingValues) -> Unit content
 * block. Every state, flag and callback comes in through the constructor and is read during
 * composition. A Box joins pull-to-refresh, an optional shopping list bottom sheet for the current
 * store and a LazyColumn. The column's items are picked from storeDetailScreenState: an error
 * item, a loading item, or the store card followed by offer sections. The offer sections are
 * replaced by one error item when offersError is set.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.valsanix.handla.R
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

/**
 * Values wrapped in State or MutableState are read through .value inside invoke, so their changes
 * recompose the body. Plain values such as offersError, numberOfOffers, offersToShow and
 * isOffersLoading stay fixed for the life of an instance.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class StoreScreenBodyContent(
  private val pullRefreshState: PullRefreshState,
  private val store: DB.Store?,
  private val refreshing: MutableState<Boolean>,
  private val colors: IcaColors,
  private val listState: LazyListState,
  private val storeDetailScreenState: State<StoreDetailScreenState>,
  private val onFavourite: (DB.Store) -> Unit,
  private val viewModel: StoresViewModel,
  private val storeEventViewModel: StoreEventViewModel,
  private val offersError: Boolean,
  private val showOffersInStoreTitle: MutableState<Boolean>,
  private val isCateringCardVisible: MutableState<Boolean>,
  private val enabledFilters: State<List<Filter>>,
  private val numberOfOffers: Int,
  private val filterScrollState: ScrollState,
  private val discounts: State<List<StoreDiscountWrapper>>,
  private val expiredOffers: State<List<StoreOfferWrapper>>,
  private val expiredDiscounts: State<List<StoreDiscountWrapper>>,
  private val showDiscounts: State<Boolean>,
  private val stampCardAnimationState: State<StampCardAnimationState>,
  private val offersToShow: List<StoreOfferWrapper>,
  private val openOfferDetail: (offer: OfferModels.StoreOffer, store: DB.Store) -> Unit,
  private val openDiscountDetail: (offer: OfferModels.Discount, store: DB.Store) -> Unit,
  private val onClickDiscount: (StoreDiscountWrapper) -> Unit,
  private val onSelectOffer: (StoreOfferWrapper, Pair<Int, Int>) -> Unit,
  private val isOffersLoading: Boolean,
  private val offersLogHandler: (OffersLogEvent, Pair<Int, Int>) -> Unit,
  private val spacerHeight: State<Dp>,
  private val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel,
  private val stickyHeaderInView: State<Boolean>,
) : @Composable (PaddingValues) -> Unit {

  @Composable
  override fun invoke(paddingValues: PaddingValues) {
    // The pullRefresh modifier sends drag gestures anywhere in the box to pullRefreshState, which
    // the indicator below also reads.
    Box(
      modifier = Modifier.pullRefresh(pullRefreshState),
      contentAlignment = Alignment.TopStart,
    ) {
      // Shopping list bottom sheet for adding the selected offers and discounts
      when (store) {
        // The bottom sheet needs a store id, so when the constructor's store is null nothing is
        // drawn here.
        null -> {}
        else ->
          run {
            // Both flows are collected only while the lifecycle is at least STARTED, which is the
            // default for collectAsStateWithLifecycle.
            val isShowing by shoppingListBottomSheetViewModel.isBottomSheetVisible
              .collectAsStateWithLifecycle()
            val shoppingLists by shoppingListBottomSheetViewModel.shoppingListsFlow
              .collectAsStateWithLifecycle()
            // The sheet is composed only while visible, and it gets whatever offers and discounts
            // are selected in viewModel at that point.
            if (isShowing) {
              val selectedOffers = viewModel.selectedOffers
              val selectedDiscounts = viewModel.selectedDiscounts
              ShoppingListBottomSheetComposeEntry(
                store.id,
                SnackbarPlacement.XML, shoppingListBottomSheetViewModel,
                shoppingLists = shoppingLists,
                selectedOffers = selectedOffers,
                selectedDiscounts = selectedDiscounts
              ) {
                // In this trailing callback the added labels are updated first, and only then are
                // the new selections cleared.
                viewModel.updateAddedLabels()
                viewModel.clearNewSelectedOffers()
              }
            }
          }
      }

      // Later children of a Box draw on top, so zIndex 2f keeps the indicator above the
      // LazyColumn. Align TopCenter overrides the box's TopStart default for this child only.
      PullRefreshIndicator(
        refreshing = refreshing.value,
        state = pullRefreshState,
        modifier = Modifier
          .align(Alignment.TopCenter)
          .zIndex(2f),
        contentColor = colors.accent,
        scale = true,
      )

      // listState comes from the caller, so the scroll position is kept outside this body and can
      // be read there.
      LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        // Reading the state inside the list builder rebuilds the item set whenever the screen
        // state changes. Each branch adds at least one item.
        when (val state = storeDetailScreenState.value) {
          is StoreDetailScreenState.Error -> {
            item { SimpleErrorView() }
          }

          is StoreDetailScreenState.Loading -> {
            item { Loading() }
          }

          is StoreDetailScreenState.Success -> {
            val storeDetail = state.storeCard
            // This store shadows the nullable constructor store, so the Success branch always uses
            // the non-null store from the loaded card.
            val store = storeDetail.store
            item {
              storeCardItem(storeDetail, onFavourite = onFavourite, viewModel, storeEventViewModel)
            }
            // When offers fail, this error item replaces the actions, info, filters, offers and
            // footer, leaving just the store card above it.
            if (offersError) {
              item {
                ErrorView(
                  R.string.store_detail_error_get_offers_title,
                  R.string.store_detail_error_get_offers,
                )
              }
            } else {
              if (showOffersInStoreTitle.value) {
                item { ShowOffersTitle() }
              }
              item { storeActionsItem(viewModel, isCateringCardVisible, store, storeEventViewModel) }
              item { storeInfoItem(viewModel) }
              item { storeOffersTitleItem(viewModel) }
              // Called on the list scope rather than inside item, so it adds its own entries. The
              // bottom padding is 6.dp when any filter is enabled and 8.dp otherwise. Its click
              // handler opens the filter view by setting the flag on viewModel.
              storeOffersHeader(
                Modifier.padding(
                  top = 24.dp,
                  bottom = if (enabledFilters.value.isNotEmpty()) 6.dp else 8.dp,
                ),
                numberOfOffers = numberOfOffers,
              ) { viewModel.isOfferFiltersViewOpen = true }
              // The filter row gets stickyHeaderInView and its own scroll state, so its horizontal
              // position is kept apart from the list's.
              item {
                offerFiltersItem(
                  stickyHeaderInView, filterScrollState, enabledFilters,
                  viewModel
                )
              }
              // offersView also adds items directly. The State arguments are unwrapped here, so a
              // change to any of them rebuilds the offer items.
              offersView(
                store,
                discounts.value,
                offersToShow,
                expiredOffers.value,
                expiredDiscounts.value,
                showDiscounts.value,
                stampCardAnimationState.value,
                openOfferDetail,
                openDiscountDetail,
                onClickDiscount,
                onSelectOffer,
                isOffersLoading,
                offersLogHandler = offersLogHandler
              )
              // The footer is always the last item, and its spacer height is read from the
              // spacerHeight state.
              item {
                storeFooterItem(spacerHeight)
              }
            }
          }
        }
      }
    }
  }
}
