/*
 * Builds the store detail screen in Jetpack Compose from state held by StoresViewModel. Navigation
 * and detail events go through StoreEventViewModel, and the shopping list sheet opens through
 * ShoppingListBottomSheetViewModel. StoreScreen is the outer shell: it collects the reward and
 * scroll signals, shows the reward, stamp card info and expired dialogs, and hosts
 * StoreScreenContent and the add-to-list button inside a favourite bottom sheet.
 * StoreScreenContent reads the store, offers, discounts and filters from view model flows, merges
 * and orders the offers, and lays everything out in one lazy list with pull to refresh, sticky
 * filter headers and a scroll-to-top button. Dismiss handlers write back into view model or local
 * state, so dialogs leave composition on the next recomposition.
 */
package se.valsanix.handla.stores

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.pullrefresh.PullRefreshIndicator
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.filters.FilterModal
import se.valsanix.handla.compose.ui.ScrollToTopButton
import se.valsanix.handla.location.LocationEffect
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetEvent
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.SnackbarPlacement
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.StoreDiscountWrapper
import se.valsanix.handla.stores.offers.models.StoreOfferWrapper
import se.valsanix.handla.stores.stampcards.StampCardBottomSheet
import se.valsanix.handla.stores.tracking.OffersLogEvent
import se.valsanix.handla.stores.ui.AddToShoppingListModalButton
import se.valsanix.handla.stores.ui.FavoriteModalBottomSheet
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.stores.ui.OffersLoadingIndicator
import se.valsanix.handla.stores.cateringcards.CateringCard
import se.valsanix.handla.utils.ui.ObserveEvent
import se.valsanix.ids.components.cards.stampcards.ExpiredDialog
import se.valsanix.ids.components.cards.stampcards.OnStampCardDismissData
import se.valsanix.ids.components.cards.stampcards.Reward
import se.valsanix.ids.components.cards.stampcards.RewardDialog
import se.valsanix.ids.components.cards.stampcards.StampCardDialogType
import se.valsanix.ids.components.cards.stampcards.StampInfoData
import se.valsanix.ids.theme.icaColors

/**
 * Outer store screen. All three view models default to Hilt instances, and onBack serves both the
 * system back press and the back button drawn inside the content.
 */
@Composable
fun StoreScreen(
    viewModel: StoresViewModel = hiltViewModel(),
    shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel = hiltViewModel(),
    storeEventViewModel: StoreEventViewModel = hiltViewModel(),
    onBack: () -> Unit
) {
    // While showAllOffersView is true, neither the store content nor the add-to-list button is
    // composed; only the sheet shell and any open dialogs remain.
    val showAllOffersState = viewModel.showAllOffersView.collectAsState()

    // rewardSignal holds a StampInfoData or null. A non-null value shows the reward dialog, and
    // that dialog's dismiss handler sets it back to null to close it.
    val rewardSignalState = viewModel.rewardSignal.collectAsState()
    val shouldScrollToTop = viewModel.shouldScrollToTop.collectAsState()

    // Remembered locally rather than in the view model, so it survives recomposition but is lost
    // when the screen leaves composition. Null means no stamp card sheet or dialog is shown.
    val stampCardBottomSheetData = remember { mutableStateOf<StampInfoData?>(null) }

    // On dismiss, the signal is cleared first so the dialog goes away even if the later calls do
    // nothing. The card is marked as read only when a customerStampId is present, and a URL is
    // opened only when one is supplied.
    rewardSignalState.value?.let { stampInfoData ->
        val onDismiss: (OnStampCardDismissData) -> Unit = { data: OnStampCardDismissData ->
            viewModel.rewardSignal.value = null

            data.customerStampId?.let { customerStampId ->
                viewModel.registerStampCardInfoAsRead(
                    data.storeAccountNumber,
                    customerStampId,
                    data.rewardId
                )
            }

            data.urlToOpen?.let { urlToOpen ->
                storeEventViewModel.openUrl(urlToOpen)
            }
        }
        se.valsanix.ids.components.cards.stampcards.RewardDialog(stampInfoData, onDismiss)
    }

    LocationEffect()

    // Each event replaces the current stamp card data and so opens the matching sheet or dialog
    // below. Only gift rewards that carry a rewardId first ask the view model to load their
    // rewards. Other reward types, or a missing id, still open the sheet without that fetch.
    ObserveEvent(viewModel.showInfoBottomSheet) {
        it.rewardId?.let { rewardId ->
            if (it.rewardType is Reward.Gift) {
                viewModel.getRewards(rewardId)
            }
        }
        stampCardBottomSheetData.value = it
    }

    // Intercepts the system back press so it calls onBack instead of the default back behaviour.
    BackHandler(onBack = onBack)

    // The sheet hands its own onFavourite callback to the content lambda. StoreScreenContent
    // forwards each tapped store to it, so favouriting is handled by the sheet, not by this
    // screen.
    FavoriteModalBottomSheet { onFavourite ->
        if (!showAllOffersState.value) {
            StoreScreenContent(
                onFavourite = { store ->
                    onFavourite.invoke(store)
                },
                onBack = onBack,
                viewModel = viewModel,
                shoppingListBottomSheetViewModel = shoppingListBottomSheetViewModel,
                shouldScrollToTop = shouldScrollToTop.value
            )

            // The count comes from numberOfSelected converted with toInt(). Clicking asks the
            // shopping list sheet view model to show its sheet with the XML snackbar placement,
            // and deselectAll clears only the newly selected offers.
            AddToShoppingListModalButton(
                count = viewModel.numberOfSelected.value.toInt(),
                deselectAll = { viewModel.clearNewSelectedOffers() },
                onClick = {
                    shoppingListBottomSheetViewModel.onEvent(
                        ShoppingListBottomSheetEvent.Show(SnackbarPlacement.XML)
                    )
                },
                selected = true,
                visible = true
            )
        }
    }

    // Shared dismiss handler for both the info sheet and the expired dialog. It marks the card as
    // read when it has a stamp id, passing the account number or an empty string when that is
    // null. It then clears the loaded rewards and finally nulls the local state, which removes the
    // sheet.
    stampCardBottomSheetData.value?.let { data ->
        val onDismissCard = {
            data.customerStampId?.let { stampCardId ->
                viewModel.registerStampCardInfoAsRead(
                    data.storeAccountNumber.orEmpty(),
                    stampCardId,
                    data.rewardId
                )
            }
            viewModel.clearRewardsInfo()
            stampCardBottomSheetData.value = null
        }
        // The when covers all three dialog types. INFO opens the bottom sheet, EXPIRED opens the
        // expired dialog, and REWARD renders nothing from this state.
        when (data.type) {
            StampCardDialogType.INFO -> {
                // Each optional text is passed through orEmpty() so the sheet always receives
                // non-null strings. statusBarsPadding keeps the sheet clear of the status bar.
                StampCardBottomSheet(
                    modifier = Modifier.statusBarsPadding(),
                    viewModel = viewModel,
                    details = data.details.orEmpty(),
                    smallPrint = data.smallPrint.orEmpty(),
                    rewardDetails = data.rewardDetails.orEmpty(),
                    onDismiss = onDismissCard
                )
            }

            StampCardDialogType.REWARD -> {
                // nothing to show here
            }

            // The expired dialog receives the store name and the same dismiss handler, so closing
            // it also marks the card as read and clears the state.
            StampCardDialogType.EXPIRED -> ExpiredDialog(
                data.storeName,
                onDismissCard
            )
        }
    }
}

/**
 * Opt-ins are needed for stickyHeader in the lazy list (foundation) and for the pull-refresh APIs
 * (material).
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun StoreScreenContent(
    viewModel: StoresViewModel = hiltViewModel(),
    shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel = hiltViewModel(),
    shouldScrollToTop: Boolean = false,
    onFavourite: (DB.Store) -> Unit,
    onBack: () -> Unit,
    storeEventViewModel: StoreEventViewModel = hiltViewModel()
) {
    val colors = icaColors.current
    // Read as a plain value, so a change recomposes this function. When true, the list shows only
    // the error message after the store card and drawer.
    val error = viewModel.offersError.value
    // The store is taken from whichever of the three loaded state shapes is current. Any other
    // state maps to null.
    val storeDetailScreenState = viewModel.storeDetailScreenStateFlow.collectAsState()
    // store stays null until a store is loaded. Every use below either handles null or checks
    // the store's account number first.
    val store = when (val state = storeDetailScreenState.value) {
        is StoreDetailScreenState.Success -> state.storeCard.store
        is StoreDetailScreenState.Loaded -> state.nearbyStore
        is StoreDetailScreenState.StandardLoaded -> state.storeInfo
        else -> null
    }

    // Picks the filter layout. When false, the list uses two sticky headers; when true, it uses
    // one keyed inline filter section instead.
    val showTitleForOffersInStore =
        viewModel.showTitleForOffersInStore

    val isLoading = viewModel.isLoading

    // Uses the same isLoading state as the indicator further down, so the spinner stays up until
    // the view model clears it. The current store, possibly null, is handed to pullToRefresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isLoading.value,
        onRefresh = { viewModel.pullToRefresh(store) }
    )

    // Collected with lifecycle awareness, so collection pauses while the screen is below the
    // started state.
    val stampCardAnimationStateState =
        viewModel.stampCardAnimationState.collectAsStateWithLifecycle()

    val coroutineScope = rememberCoroutineScope()

    val filteredOffers = viewModel.filteredOffers.collectAsState()
    val filteredExpiredOffers = viewModel.filteredExpiredOffers.collectAsState()
    val filters = viewModel.activeOfferFilters.collectAsState()
    // Read as a plain value. When true, FilterModal is composed at the top of this function.
    val offerFiltersViewSignal = viewModel.offerFiltersViewSignal.value

    val discounts = viewModel.discounts.collectAsState()
    val expiredDiscounts = viewModel.expiredDiscounts.collectAsState()
    val listState = rememberLazyListState()

    val isLoadingOffers = viewModel.isLoadingOffers.value
    val scrollState = rememberScrollState()
    val numberOfOffers = viewModel.numberOfOffers.value.toInt()
    // Both counts are converted with toInt(). numberOfSelected drives the animated bottom spacing
    // and the chip sections.
    val numberOfSelected = viewModel.numberOfSelected.value.toInt()

    // Recomputed whenever the filter list changes. It keeps only selected filters and orders them
    // by category parsed as an integer, highest first. Categories that do not parse give a null
    // key and sort last. For example, categories "3", "10" and "x" come out as 10, 3, x.
    val selectedFilters by remember(filters.value) {
        derivedStateOf {
            filters.value.filter { it.isSelected }
                .sortedByDescending { it.category.toString().toIntOrNull() }
        }
    }

    val showDiscounts = viewModel.showDiscounts.collectAsState()

    // Animates between 8dp and 140dp as the selection count crosses zero. It is used as padding on
    // all sides of an empty Spacer, so the spacer's height is double the value: 280dp while
    // anything is selected.
    val topPadding = animateDpAsState(
        if (numberOfSelected > 0) 140.dp else 8.dp
    )

    val isCateringCardVisible = viewModel.isCateringCardVisible

    // Forwards offer log events together with their index and size pair to the view model
    // unchanged.
    val onOfferEvent: (OffersLogEvent, Pair<Int, Int>) -> Unit = { event, indexSizePair ->
        viewModel.logOfferEvent(event, indexSizePair)
    }

    // derivedStateOf reads the scroll state but only triggers recomposition when the boolean
    // flips, not on every scroll frame. For example, first visible index 5 gives true, while index
    // 9 with the trigger not visible gives false. The trigger key exists only in the sticky header
    // layout. The result shows the top bar and hides the scroll-to-top button.
    val stickyHeaderInView by remember {
        derivedStateOf {
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            // the header counts as in view while its trigger item is visible or the list is near the top
            visibleItems.any { it.key == "stickyHeaderTriggerTop" } || listState.firstVisibleItemIndex < 7
        }
    }

    // Toggles selection: removeSelectedOffer returns false when the offer was not selected, and
    // only then is it added with its index and size pair. Tapping the same offer twice therefore
    // deselects it.
    val onOfferSelected = { offer: StoreOfferWrapper, indexSizePair: Pair<Int, Int> ->
        if (!viewModel.removeSelectedOffer(offer)) {
            viewModel.addSelectedOffer(
                offer,
                indexSizePair
            )
        }
    }

    // Same toggle for discounts. No index pair is passed when adding.
    val onDiscountSelect = { discount: StoreDiscountWrapper ->
        if (!viewModel.removeSelectedDiscount(discount)) {
            viewModel.addSelectedDiscount(discount)
        }
    }

    // Both detail handlers pass the item and its store to StoreEventViewModel, which opens the
    // detail view.
    val onDiscountDetail = { discount: OfferModels.Discount, store: DB.Store ->
        storeEventViewModel.openDiscountDetail(discount, store)
    }

    val onOfferDetail = { offer: OfferModels.StoreOffer, store: DB.Store ->
        storeEventViewModel.openOfferDetail(offer, store)
    }

    // Recomputed only when one of the three lists changes; discounts are not read here. Expired
    // offers are appended only when there are no expired discounts. partition then moves store
    // highlights to the front while keeping relative order, so [A, Bh, C, Dh] becomes [Bh, Dh, A,
    // C].
    val combinedOffers = remember(
        expiredDiscounts.value,
        filteredOffers.value,
        filteredExpiredOffers.value
    ) {
        val offers = if (expiredDiscounts.value.isEmpty()) {
            filteredOffers.value + filteredExpiredOffers.value
        } else {
            filteredOffers.value
        }
        val (highlightedOffers, regularOffers) = offers.partition { it.storeOffer.isStoreHighlight }
        highlightedOffers + regularOffers
    }

    // remember has no key, but derivedStateOf tracks the four State reads, so the count updates
    // with them. For example, 10 offers, 2 expired offers, 3 discounts and 1 expired discount give
    // 16.
    val totalOfferCount by remember {
        derivedStateOf {
            filteredOffers.value.size +
                    filteredExpiredOffers.value.size +
                    discounts.value.size +
                    expiredDiscounts.value.size
        }
    }

    // The filter modal shows totalOfferCount as its result count. On dismiss it launches
    // scrollListToTopAndDelay in this screen's scope. Clearing passes true, and each selection is
    // tagged with the "modal" source.
    if (offerFiltersViewSignal) FilterModal(
        title = R.string.label_filter_offers,
        filteredCount = totalOfferCount,
        filters = filters.value,
        onDismiss = { coroutineScope.launch { scrollListToTopAndDelay(viewModel) } },
        onClearSelection = { viewModel.clearOfferFilters(true) },
        onSelectFilter = { viewModel.onOfferFilterSelected(it, "modal") }
    )

    // The effect restarts whenever the animation state changes. On Start it waits 6000 ms and then
    // registers a handler that resets the state to None when this effect's job completes. If the
    // state changes during the wait, the effect is cancelled inside delay, so the handler is never
    // registered and no reset happens.
    LaunchedEffect(stampCardAnimationStateState.value) {
        when (stampCardAnimationStateState.value) {
            is StampCardAnimationState.Start -> {
                delay(6000L)
                coroutineContext.job.invokeOnCompletion {
                    viewModel.stampCardAnimationState.value = StampCardAnimationState.None
                }
            }

            is StampCardAnimationState.None -> Unit
        }
    }

    // Keyed on the flag, so it runs only when the value changes. A true that stays true does not
    // scroll again until the signal is cleared and set once more.
    LaunchedEffect(key1 = shouldScrollToTop) {
        if (shouldScrollToTop) {
            listState.animateScrollToItem(index = 0, scrollOffset = 0)
        }
    }

    // The top bar expands and shrinks with stickyHeaderInView. The centred floating button gets
    // the opposite flag and calls viewModel.scrollToTop.
    Scaffold(
        topBar = {
            AnimatedVisibility(
                visible = stickyHeaderInView,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                // StickyHeader receives the theme colours, this app bar, the selected filters, and
                // a clear callback that passes false.
                StickyHeader(colors, {
                    TopAppBar(
                        backgroundColor = MaterialTheme.colors.surface,
                        modifier = Modifier.heightIn(max = 72.dp),
                        title = {},
                        navigationIcon = {
                            IcaIconButton(
                                onClick = { onBack() },
                                icon = IcaIconsAdapter.back(),
                                contentDescription = stringResource(id = R.string.common_go_back),
                                colors = buttonColors(
                                    containerColor = Color.Transparent,
                                    iconColor = colors.foregroundPrimary
                                )
                            )
                        },
                        actions = {
                            AnimatedVisibility(visible = stickyHeaderInView) {
                                // The inner AnimatedVisibility uses the same flag as the outer
                                // one, so these actions only appear while the bar itself is
                                // visible.
                                Row(
                                    modifier = Modifier,
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceEvenly
                                ) {
                                    // Opens the filter view tagged "stickyHeader". The icon
                                    // content is built from the number of selected filters.
                                    IcaIconButton(
                                        onClick = {
                                            viewModel.setShowOfferFiltersView(
                                                true,
                                                "stickyHeader"
                                            )
                                        },
                                        icon = iconButtonContent(
                                            selectedFilters.size
                                        ),
                                        colors = buttonColors(
                                            containerColor = Color.Transparent,
                                            iconColor = colors.foregroundPrimary,
                                        )
                                    )

                                    // Resets scrollState, which is the state handed to
                                    // StoreDiscounts, not the lazy list's state. It then clears
                                    // the scroll-to-top signal inside the same coroutine.
                                    SearchScreenButton(
                                        onClick = {
                                            coroutineScope.launch {
                                                scrollState.scrollTo(0)
                                                viewModel.clearShouldScrollToTopSignal()
                                            }
                                        },
                                        storeName = store?.storeName.orEmpty()
                                    )
                                }
                            }
                        },
                        elevation = 0.dp
                    )
                }, selectedFilters, { viewModel.clearOfferFilters(false) })
            }
        },
        backgroundColor = colors.backgroundDefault,
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .background(colors.backgroundOverlay)
                    .fillMaxHeight()
            ) {
                // pullRefresh on the Box lets the drag gesture work over the whole list. The
                // indicator is composed after the list so it draws on top.
                Box(
                    modifier = Modifier
                        .pullRefresh(pullRefreshState)
                        .fillMaxHeight()
                ) {
                    // Items go in this order: store card, drawer, then either the error message or
                    // the offers content. The error branch adds nothing further, not even the end
                    // spacer.
                    LazyColumn(
                        state = listState,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .fillMaxHeight()
                    ) {

                        // The QR callback passes the chosen type together with the current store,
                        // which may be null.
                        item {
                            StoreCardContent(
                                storeDetailScreenState = storeDetailScreenState.value,
                                onFavourite = onFavourite,
                                onOfferEvent = onOfferEvent
                            ) { type ->
                                storeEventViewModel.openStoreQrScreen(
                                    type,
                                    store
                                )
                            }
                        }

                        item {
                            StressTestDrawer()
                        }

                        if (error) {
                            item {
                                Column(
                                    Modifier
                                        .padding(16.dp)
                                        .fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    TextBaseSemibold(
                                        text = stringResource(id = R.string.store_detail_offer_error),
                                        color = colors.foregroundPrimary
                                    )
                                }
                            }
                        } else {
                            // The cheapest offers come from getStoreOfferList() and open their
                            // detail through onOfferDetail.
                            item {
                                CheapestSevenStoreOffers(
                                    viewModel.getStoreOfferList(),
                                    onOfferDetail
                                )
                            }
                            // Sticky layout: the 1dp header keyed "stickyHeaderTriggerTop" is what
                            // stickyHeaderInView looks for. The filter chips pin directly below
                            // it.
                            if (!showTitleForOffersInStore.value) {
                                stickyHeader("stickyHeaderTriggerTop") {
                                    Box(modifier = Modifier.height(1.dp))
                                }

                                stickyHeader("stickyHeader") {
                                    OfferFilterChipSection(
                                        selectedFilters = selectedFilters,
                                        numberStoreScreenOffers = numberOfOffers,
                                        onShowOfferFiltersView = {
                                            viewModel.setShowOfferFiltersView(
                                                true,
                                                "stickyHeader"
                                            )
                                        },
                                        onOfferFilterSelected = {
                                            viewModel.removeOfferFilter(
                                                it,
                                                "chip"
                                            )
                                        })
                                }
                            } else {
                                // Inline layout: while offers load, the item shows a 256dp loading
                                // row. Otherwise chips appear only for a store with a non-empty
                                // account number and only while the catering card is hidden.
                                item(key = "offerFilterSection") {
                                    Column {
                                        if (isLoadingOffers) {
                                            Row(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .height(256.dp),
                                            ) {
                                                OffersLoadingIndicator()
                                            }
                                        } else {
                                            if (store?.accountNumber?.isNotEmpty() == true) {
                                                if (!isCateringCardVisible.value) {
                                                    OfferFilterChipSection(
                                                        selectedFilters = selectedFilters,
                                                        numberStoreScreenOffers = numberOfOffers,
                                                        onShowOfferFiltersView = {
                                                            viewModel.setShowOfferFiltersView(
                                                                true,
                                                                "stickyHeader"
                                                            )
                                                        },
                                                        onOfferFilterSelected = {
                                                            viewModel.removeOfferFilter(
                                                                it,
                                                                "chip"
                                                            )
                                                        })
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Called directly in the list builder rather than inside item, so it
                            // adds its own list items. It shares scrollState with the search
                            // button above.
                            StoreDiscounts(
                                scrollState = scrollState,
                                discounts = discounts.value,
                                expiredDiscounts = expiredDiscounts.value,
                                shouldShowDiscounts = showDiscounts.value,
                                stampCardAnimationState = stampCardAnimationStateState.value,
                                store = store,
                                offerDetail = onDiscountDetail,
                                selectedOffer = onDiscountSelect
                            )

                            // On click, the CTA is tracked and markRecipeCampaignAsSeen is
                            // launched. openCateringWeb runs without waiting for that coroutine.
                            // Dismissing requires a non-null store and passes its id.
                            if (isCateringCardVisible.value) {
                                item {
                                    CateringCard(
                                        title = stringResource(R.string.catering_card_title),
                                        description = stringResource(R.string.catering_card_text),
                                        imageResId = R.drawable.catering_image,
                                        onClick = {
                                        storeEventViewModel.trackCTA("catering")
                                        coroutineScope.launch {
                                            viewModel.markRecipeCampaignAsSeen()
                                        }
                                        viewModel.openCateringWeb()
                                    },
                                        onDismiss = { store?.let { viewModel.dismissCateringCard(it.id) } },
                                    )
                                }
                            }

                            // Inside this check, store is smart-cast to non-null, so it can be
                            // passed to StoreOffers without a null check. The end-of-list spacer
                            // is also added only for such a store.
                            if (store?.accountNumber?.isNotEmpty() == true) {
                                item {
                                    Column {
                                        // Receives the merged, highlight-first list. The header's
                                        // filter actions are tagged "offerSectionHeader" and
                                        // "sectionHeader" to tell them apart from the chip and
                                        // modal sources.
                                        StoreOffers(
                                            numberStoreScreenOffers = numberOfOffers,
                                            includeExpired = true,
                                            storeScreenForOffer = true,
                                            storeName = store.storeName,
                                            offersError = error,
                                            offers = combinedOffers,
                                            noOffersText = stringResource(id = R.string.offers_moved_text),
                                            numberStoreScreenOffersSelected = numberOfSelected,
                                            onShowOfferFiltersView = {
                                                viewModel.setShowOfferFiltersView(
                                                    true,
                                                    "offerSectionHeader"
                                                )
                                            },
                                            onOfferFilterSelected = {
                                                viewModel.removeOfferFilter(
                                                    it,
                                                    "sectionHeader"
                                                )
                                            },
                                            store = store,
                                            offerDetail = onOfferDetail,
                                            selectedOffer = onOfferSelected
                                        )

                                        // With offers present, the animated spacer is added only
                                        // while something is selected. With none, a centred
                                        // no-match message with 120dp bottom padding is shown
                                        // instead.
                                        if (combinedOffers.isNotEmpty()) {
                                            AnimatedVisibility(
                                                visible = viewModel.numberOfSelected.value > 0
                                            ) {
                                                Spacer(modifier = Modifier.padding(topPadding.value))
                                            }
                                        } else {

                                            Column(
                                                modifier = Modifier.padding(
                                                    start = 32.dp,
                                                    end = 32.dp,
                                                    bottom = 120.dp
                                                ),
                                                horizontalAlignment = Alignment.CenterHorizontally
                                            ) {
                                                BodyText(
                                                    text = stringResource(id = R.string.no_offers_match_current_filters),
                                                    textAlign = TextAlign.Center,
                                                    modifier = Modifier.padding(4.dp)
                                                )
                                            }
                                        }
                                    }
                                }
                                // padding at the end of the list
                                item { Spacer(modifier = Modifier.padding(36.dp)) }
                            }
                        }
                    }
                    // Uses the same refreshing flag and state as the pullRefresh modifier and is
                    // pinned to the top centre of the Box.
                    PullRefreshIndicator(
                        refreshing = isLoading.value,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        backgroundColor = colors.backgroundDefault,
                        contentColor = colors.accent
                    )
                }
            }
        },
        floatingActionButton = {
            ScrollToTopButton(
                stickyHeaderInView.not(),
                scrollToTopClicked = viewModel::scrollToTop
            )
        },
        floatingActionButtonPosition = FabPosition.Center
    )
}
