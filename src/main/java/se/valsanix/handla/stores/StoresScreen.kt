/*
 * Builds the stores start screen: a scrollable list of store cards and offers, with the dialogs,
 * sheets and filter modal that sit on top of it. StoresScreen reads the StoresViewModel's flows
 * and decides which overlays to show: reward dialog, stamp card sheet or expired dialog, filter
 * modal and digital ID sheet. It hands the list itself to StoresScreenContent inside a
 * FavoriteModalBottomSheet. StoresScreenContent owns the list state, and whether its sticky header
 * is in view decides if a copy of the offers header and a scroll-to-top button appear. User
 * actions are passed back as callbacks into StoresViewModel, StoreEventViewModel and the feedback
 * view model.
 */
package se.valsanix.handla.stores

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.accounts.ui.digitalId.DigitalIdViewModel
import se.valsanix.handla.accounts.ui.digitalId.digitalIdStartPage.DigitalIdModalBottomSheet
import se.valsanix.handla.common.ui.SectionHeaderWithHyperLink
import se.valsanix.handla.common.ui.filters.FilterModal
import se.valsanix.handla.compose.ui.ScrollToTopButton
import se.valsanix.handla.location.LocationEffect
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.StoreDiscountWrapper
import se.valsanix.handla.stores.offers.models.StoreOfferWrapper
import se.valsanix.handla.stores.stampcards.StampCardBottomSheet
import se.valsanix.handla.stores.tracking.OffersLogEvent
import se.valsanix.handla.stores.ui.FavoriteModalBottomSheet
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.stores.ui.offersView
import se.valsanix.handla.utils.ui.ObserveEvent
import se.valsanix.ids.components.cards.stampcards.ExpiredDialog
import se.valsanix.ids.components.cards.stampcards.OnStampCardDismissData
import se.valsanix.ids.components.cards.stampcards.Reward
import se.valsanix.ids.components.cards.stampcards.RewardDialog
import se.valsanix.ids.components.cards.stampcards.StampCardDialogType
import se.valsanix.ids.components.cards.stampcards.StampInfoData
import se.valsanix.ids.theme.ThemeMode
import se.valsanix.ids.theme.icaColors
import se.valsanix.mss.feedback.FeedbackType
import se.valsanix.mss.ui.external.exitcode.ExitCodeCardViewModel
import se.valsanix.mss.ui.external.feedback.FeedbackModalBottomSheet
import se.valsanix.mss.ui.external.feedback.FeedbackModalBottomSheetViewModel

@Composable
internal fun StoresScreen(
    viewModel: StoresViewModel = hiltViewModel<StoresViewModel>(),
    shoppingListViewModel: ShoppingListBottomSheetViewModel = hiltViewModel<ShoppingListBottomSheetViewModel>(),
    mssExitCodeCardViewModel: ExitCodeCardViewModel,
    currentTheme: ThemeMode,
    mssFeedbackViewModel: FeedbackModalBottomSheetViewModel,
    storeEventViewModel: StoreEventViewModel = hiltViewModel(),
    onToggleTheme: () -> Unit,
    onFeedBackGiven: () -> Unit,
    digitalIDViewModel: DigitalIdViewModel,
) {

    LocationEffect()

    val coroutineScope = rememberCoroutineScope()
    // Collected here and passed down to StoresScreenContent, where a change to true runs the
    // scroll-to-top effect.
    val shouldScrollToTop by viewModel.shouldScrollToTop.collectAsState()

    // Holds the stamp card event currently shown; non-null means a sheet or dialog is open, and
    // setting it back to null removes it.
    var stampCardBottomSheetData by remember { mutableStateOf<StampInfoData?>(null) }

    /** Collect from ViewModel */
    val rewardSignal by viewModel.rewardSignal.collectAsState()
    val filteredOffers by viewModel.filteredOffers.collectAsState()
    val filteredExpiredOffers by viewModel.filteredExpiredOffers.collectAsState()
    val discounts by viewModel.discounts.collectAsState()
    val expiredDiscounts by viewModel.expiredDiscounts.collectAsState()
    val activeOfferFilters by viewModel.activeOfferFilters.collectAsState()

    // Counts the items left after filtering, as the sum of the sizes of filtered offers, filtered
    // expired offers, discounts and expired discounts. For example, 3, 1, 2 and 0 give 7.
    // derivedStateOf recomputes it whenever any of these collected states or the filter list
    // changes.
    val filterCount by remember {
        derivedStateOf {
            when (activeOfferFilters.none { it.category == -1 && it.isSelected }) {
                true -> filteredOffers.size + filteredExpiredOffers.size + discounts.size + expiredDiscounts.size
                else -> filteredOffers.size + filteredExpiredOffers.size + discounts.size + expiredDiscounts.size
            }
        }
    }

    // Read during composition, so the filter modal below is shown or hidden on the pass after the
    // flag flips through openOfferFilters or closeOfferFilters.
    val offerFiltersViewOpen = viewModel.offerFiltersViewSignal.value
    val openOfferFilters = { viewModel.isOfferFiltersViewOpen = true }
    val closeOfferFilters = { viewModel.isOfferFiltersViewOpen = false }

    // Keyed on the feedback type, so it runs once per change: the nav bar is shown only when no
    // feedback is active and hidden for any of the three feedback kinds.
    LaunchedEffect(mssFeedbackViewModel.feedbackType) {
        when (mssFeedbackViewModel.feedbackType) {
            FeedbackType.None -> viewModel.toggleNavBar(true)
            FeedbackType.AbortedTrip,
            FeedbackType.TechnicalIssue,
            FeedbackType.SuccessfulTrip -> viewModel.toggleNavBar(false)
        }
    }

    // The dialog exists only while rewardSignal is non-null. Nulling it on dismiss is what closes
    // it.
    rewardSignal?.let { reward ->
        RewardDialog(
            reward,
            onDismiss = { data: OnStampCardDismissData ->
                viewModel.rewardSignal.value = null
                data.customerStampId?.let {
                    // Only rewards that carry a customer stamp id are registered as read;
                    // dismissing without one just closes the dialog.
                    viewModel.registerStampCardInfoAsRead(
                        data.storeAccountNumber,
                        it,
                        data.rewardId
                    )
                }
                // Open the url only if one exists
                data.urlToOpen?.let { urlToOpen ->
                    storeEventViewModel.openUrl(urlToOpen)
                }
            },
        )
    }

    // The screen content is drawn inside the favourite sheet, and the sheet's own favourite
    // callback is forwarded so the carousel can open it for a store.
    FavoriteModalBottomSheet { onFavourite ->
        StoresScreenContent(
            viewModel = viewModel,
            shoppingListViewModel = shoppingListViewModel,
            mssExitCodeCardViewModel = mssExitCodeCardViewModel,
            mssFeedbackViewModel = mssFeedbackViewModel,
            currentTheme = currentTheme,
            shouldScrollToTop = shouldScrollToTop,
            onToggleTheme = onToggleTheme,
            onOpenFilterModal = openOfferFilters,
            onFavourite = { onFavourite(it) },
            setDigitalIdVisible = {
                coroutineScope.launch {
                    digitalIDViewModel.showDigitalId()
                }
            },
            onFeedBackGiven = onFeedBackGiven,
        )
    }

    // Each emitted event replaces the shown stamp card data. For gift rewards that have a
    // rewardId, the rewards are requested before the sheet opens.
    ObserveEvent(
        flow = viewModel.showInfoBottomSheet,
        onEvent = { data ->
            data.rewardId?.let {
                if (data.rewardType is Reward.Gift) {
                    viewModel.getRewards(it)
                }
            }
            stampCardBottomSheetData = data
        }
    )


    // The dismiss action is shared by the info sheet and the expired dialog. It marks the card
    // read when a customer stamp id exists, clears the loaded rewards info, and then nulls the
    // data to close the overlay.
    stampCardBottomSheetData?.let { data ->
        val onStampCardDismiss = {
            data.customerStampId?.let {
                // A missing store account number is sent as an empty string rather than skipping
                // the call.
                viewModel.registerStampCardInfoAsRead(
                    storeAccountNumber = data.storeAccountNumber
                        ?: "",
                    customerStampCardId = it,
                    rewardId = data.rewardId
                )
            }
            viewModel.clearRewardsInfo()
            stampCardBottomSheetData = null
        }

        // Only INFO and EXPIRED draw anything; for REWARD the data stays set but nothing is shown
        // from here.
        when (data.type) {
            // Null text fields are passed as empty strings so the sheet always gets non-null text.
            StampCardDialogType.INFO ->
                StampCardBottomSheet(
                    modifier = Modifier.statusBarsPadding(),
                    viewModel = viewModel,
                    details = data.details ?: "",
                    smallPrint = data.smallPrint ?: "",
                    rewardDetails = data.rewardDetails ?: "",
                    onDismiss = onStampCardDismiss
                )

            StampCardDialogType.EXPIRED ->
                ExpiredDialog(data.storeName, onStampCardDismiss)

            StampCardDialogType.REWARD -> {}
        }
    }

    // The modal shows the live filter count and the full filter list. Selecting a filter reports
    // the source "modal", and clearing goes through clearOfferFilters(true).
    if (offerFiltersViewOpen) FilterModal(
        onDismiss = {
            coroutineScope.launch {
                closeOfferFilters()
            }
        },
        title = R.string.label_filter_offers,
        filteredCount = filterCount,
        filters = activeOfferFilters,
        onSelectFilter = {
            viewModel.onOfferFilterSelected(it, "modal")
        },
        onClearSelection = { viewModel.clearOfferFilters(true) },
    )

    // The digital ID (start-page tile, shortcut, widget) shows as a sheet while its view model holds it visible.
    if (digitalIDViewModel.digitalIdVisibilityStateFlow.collectAsState().value) {
        DigitalIdModalBottomSheet(model = digitalIDViewModel, onClose = digitalIDViewModel::hideDigitalId)
    }
}

/**
 * Draws the scrollable store list with pull-to-refresh, a conditional top bar header and a
 * scroll-to-top button. It also wires offer and discount taps, selection toggles and logging into
 * the view models.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoresScreenContent(
    viewModel: StoresViewModel = hiltViewModel(),
    storeEventViewModel: StoreEventViewModel = hiltViewModel(),
    shoppingListViewModel: ShoppingListBottomSheetViewModel = hiltViewModel<ShoppingListBottomSheetViewModel>(),
    mssExitCodeCardViewModel: ExitCodeCardViewModel,
    mssFeedbackViewModel: FeedbackModalBottomSheetViewModel,
    currentTheme: ThemeMode,
    shouldScrollToTop: Boolean = false,
    onToggleTheme: () -> Unit,
    onOpenFilterModal: () -> Unit,
    onFavourite: (DB.Store) -> Unit,
    setDigitalIdVisible: () -> Unit,
    onFeedBackGiven: () -> Unit,
) {
    val colors = icaColors.current
    val currentStore by viewModel.currentStoreStateFlow.collectAsState()
    val storesScreenState by viewModel.storesScreenStateFlow.collectAsState()
    val context = LocalContext.current
    val isLoading = viewModel.isLoading
    val coroutineScope = rememberCoroutineScope()
    // The refresh indicator follows the view model's isLoading value; a pull refreshes data for
    // the store that is current when the pull happens.
    val pullRefreshState = rememberPullRefreshState(
        isLoading.value,
        onRefresh = {
            viewModel.pullToRefresh(currentStore)
        })

    val numberOfOffers = viewModel.numberOfOffers.value.toInt()
    val offersError = viewModel.offersError.value
    val showTitleForOffersInStore = viewModel.showTitleForOffersInStore
    val listState = rememberLazyListState()
    val scrollState = rememberScrollState()
    val numberOfSelected = viewModel.numberOfSelected.value.toInt()
    val activeOfferFilters by viewModel.activeOfferFilters.collectAsState()
    val selectedFilters by remember(activeOfferFilters) {
        derivedStateOf {
            activeOfferFilters.filter { it.isSelected }.sortedByDescending { it.isSelected }
        }
    }

    // Handle scroll to top
    LaunchedEffect(shouldScrollToTop) {
        // The effect reruns only when the flag changes, so a value that stays true scrolls once;
        // it jumps to item 0 with offset 0.
        if (shouldScrollToTop) {
            listState.animateScrollToItem(0, 0)
        }
    }
    // Track current visible page
    val currentPage by viewModel.currentPage.collectAsState()
    val filteredOffers by viewModel.filteredOffers.collectAsState()
    val filteredExpiredOffers by viewModel.filteredExpiredOffers.collectAsState()
    val discounts by viewModel.discounts.collectAsState()
    val expiredDiscounts by viewModel.expiredDiscounts.collectAsState()
    val showDiscounts by viewModel.showDiscounts.collectAsState()

    // Manage visibility and scroll for sticky "store-location-states" item above "Offers" / "Filter"
    val stickyHeaderTriggerKey = "stickyHeaderTriggerTop"
    // True when any visible item carries the trigger key; otherwise true only while the first
    // visible index is below 10. For example, first index 12 with no trigger item gives false,
    // which shows the top bar header and the scroll-to-top button.
    val stickyHeaderInView by remember {
        derivedStateOf {
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            val stickyItemVisible = visibleItems.any { it.key == stickyHeaderTriggerKey }
            if (stickyItemVisible) {
                true
            } else {
                listState.firstVisibleItemIndex < 10
            }
        }
    }

    // Toggles the offer: removes it if already selected, otherwise adds it
    val onOfferSelected: (StoreOfferWrapper, Pair<Int, Int>) -> Unit = { offer, indexAndSize ->
        if (!viewModel.removeSelectedOffer(offer)) {
            viewModel.addSelectedOffer(offer, indexAndSize)
        }
    }
    // Tapping a discount or offer opens its detail through StoreEventViewModel, together with the
    // store it belongs to.
    val onDiscountClick: (OfferModels.Discount, DB.Store) -> Unit = { discount, store ->
        storeEventViewModel.openDiscountDetail(discount, store)
    }
    val onOfferClick: (OfferModels.StoreOffer, DB.Store) -> Unit = { offer, store ->
        storeEventViewModel.openOfferDetail(offer, store)
    }

    val loading = viewModel.isLoadingOffers.value
    // The target is 140.dp whenever numberOfSelected is above zero and 8.dp otherwise;
    // animateDpAsState eases between them.
    val headerPadding = if (numberOfSelected > 0) 140.dp else 8.dp

    val textSpacing by animateDpAsState(
        targetValue = headerPadding,
        label = "",
    )

    // Toggles the discount: removes it if already selected, otherwise adds it
    val onDiscountSelected: (StoreDiscountWrapper) -> Unit = {
        if (!viewModel.removeSelectedDiscount(it)) {
            viewModel.addSelectedDiscount(it)
        }
    }
    val onLogOfferEvent: (OffersLogEvent, Pair<Int, Int>) -> Unit = { event, indexSizePair ->
        viewModel.logOfferEvent(event, indexSizePair)
    }

    // Store highlights first, then the remaining offers
    val offers = remember(expiredDiscounts, filteredOffers, filteredExpiredOffers, filteredOffers) {
        // Expired offers join the list only when there are no expired discounts. partition keeps
        // each group's original order. For example, filtered [A, B*] and expired [C*] (with *
        // marking highlights) give [B*, C*, A] with no expired discounts, but [B*, A] when expired
        // discounts exist.
        val (highlights, others) = (if (expiredDiscounts.isEmpty()) {
            filteredOffers + filteredExpiredOffers
        } else {
            filteredOffers
        }).partition { it.storeOffer.isStoreHighlight }
        highlights + others
    }

    val stampCardAnimationState = viewModel.stampCardAnimationState.collectAsStateWithLifecycle()

    // Reset the stamp card animation state once the animation has had time to play
    LaunchedEffect(stampCardAnimationState.value) {
        if (stampCardAnimationState.value is StampCardAnimationState.Start) {
            // If the state changes during the 6000 ms delay, this job is cancelled before the
            // handler is registered, so no reset happens. Otherwise the handler fires when the
            // effect body finishes and sets the state to None, which reruns the effect with
            // nothing to do.
            delay(6000)
            coroutineContext.job.invokeOnCompletion {
                viewModel.stampCardAnimationState.value = StampCardAnimationState.None
            }
        }
    }

    // While any feedback is active, back closes the feedback instead of leaving the screen.
    BackHandler(
        enabled = (mssFeedbackViewModel.feedbackType != FeedbackType.None),
        onBack = {
            mssFeedbackViewModel.dismissFeedback()
        }
    )

    Scaffold(
        topBar = {
            if (!stickyHeaderInView) {
                SectionHeaderWithHyperLink(
                    modifier = Modifier.padding(horizontal = 8.dp).fillMaxWidth(),
                    icon = R.drawable.ic_filter,
                    header = R.string.butikens_erbjudanden,
                    hyperlinkText = null,
                    onClick = onOpenFilterModal
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        backgroundColor = colors.backgroundDefault,
        floatingActionButton = {
            ScrollToTopButton(
                !stickyHeaderInView
            ) { viewModel.scrollToTop() }
        },
    ) { paddingValues: PaddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
        ) {
            // Item order is exit code card, quick nav, carousel, compensation, stamp card, offers
            // header, then offers. The carousel exists only in the Success state, so item indices
            // shift by one without it, which moves where the below-10 header threshold falls.
            LazyColumn(state = listState) {
                // Each card object is created and its invoke is run with that object as receiver,
                // inside its own list item.
                item { with(StoresExitCodeCardItem(mssExitCodeCardViewModel)) { invoke() } }
                item { with(StoresQuickNavItem(context, setDigitalIdVisible, storeEventViewModel)) { invoke() } }
                (storesScreenState as? StoresScreenState.Success)?.let { state ->
                    item { StoresCarouselItem(state.carouselItems, viewModel, onFavourite, viewModel.currentPage.collectAsState()) }
                }
                item { StoresCompensationItem(viewModel) }
                item { StoresStampCardItem(viewModel) }
                storeOffersHeader(
                    numberOfOffers = numberOfOffers,
                    openFiltersView = onOpenFilterModal,
                )
                // Offers are drawn only when a current store exists. The merged, highlight-first
                // list is passed together with the expired offers and discounts as separate lists.
                currentStore?.let { store ->
                    offersView(
                        store, discounts, offers, filteredExpiredOffers, expiredDiscounts, showDiscounts,
                        stampCardAnimationState.value, onOfferClick, onDiscountClick, onDiscountSelected, onOfferSelected,
                        loading, onLogOfferEvent,
                    )
                }
            }
            // The feedback sheet is the last child of the Box, so it draws above the list; only a given
            // feedback is reported.
            Box(modifier = Modifier.fillMaxSize().align(Alignment.BottomCenter)) {
                FeedbackModalBottomSheet(viewModel = mssFeedbackViewModel, onFeedbackGiven = { if (it) onFeedBackGiven() })
            }
        }
    }
}

/**
 * Adds one list item keyed "stickyHeaderTop" with the offers header. With numberOfOffers at 0 it
 * has no icon, no link text and no click action. With 5, it shows the filter icon and the link
 * text formatted with 5, and a tap opens the filters.
 */
fun LazyListScope.storeOffersHeader(
    modifier: Modifier = Modifier,
    numberOfOffers: Int,
    openFiltersView: () -> Unit,
) {

    /** Section Header */
    item(key = "stickyHeaderTop") {

        SectionHeaderWithHyperLink(
            modifier = modifier.padding(horizontal = 8.dp).fillMaxWidth(),
            icon = if (numberOfOffers > 0) R.drawable.ic_filter else null,
            header = R.string.butikens_erbjudanden,

            hyperlinkText = stringResource(R.string.label_filter_offers_header, numberOfOffers)
                .takeIf { numberOfOffers > 0 },

            onClick = if (numberOfOffers > 0) openFiltersView else null

        )

    }
}
