/*
 * Serves the stores screens: a carousel of saved, nearest and "you are here" stores, a store
 * detail screen, and, for the store in view, its offers, discounts, stamp cards, compensation
 * checks and catering card. The carousel and detail states are derived by combining flows for
 * opening hours, saved stores and location. Swiping (handleSwipeCallback) or loadStoreDetails
 * starts the per-store loads. Those loads run as RxJava chains kept in disposables, or as
 * coroutines in viewModelScope, and publish into Compose state, StateFlows and LiveData. Filtered
 * offer lists, selection counts, added-to-list labels and the offers header are recomputed by
 * explicit calls after each change rather than observed. In-memory caches keyed by account number
 * or store id spare repeat requests.
 */
package se.valsanix.handla.stores

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.valsanix.handla.R
import se.valsanix.handla.Result
import se.valsanix.handla.analytics.logCurrentStore
import se.valsanix.handla.analytics.logFilterCheck
import se.valsanix.handla.analytics.logFilterUncheck
import se.valsanix.handla.analytics.logOfferFilterClose
import se.valsanix.handla.analytics.logOfferFilterOpen
import se.valsanix.handla.analytics.logOfferFilterReset
import se.valsanix.handla.analytics.logOfferFilterShowAll
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.bonus.api.BonusApi
import se.valsanix.handla.bonus.models.CompensationCheck
import se.valsanix.handla.common.ui.filters.Filter
import se.valsanix.handla.location.LocationProviderService
import se.valsanix.handla.location.LocationStateHolder
import se.valsanix.handla.privacy.PrivacyManager
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.stores.cateringcards.CateringCardStoreId
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.StoreDiscountWrapper
import se.valsanix.handla.stores.offers.models.StoreOfferWrapper
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.stampcards.MockStampCardResult
import se.valsanix.handla.stores.stampcards.StampCardMockHandler
import se.valsanix.handla.stores.stampcards.api.Model
import se.valsanix.handla.stores.stampcards.api.StampCardsRepository
import se.valsanix.handla.stores.stampcards.storage.StampCardStorage
import se.valsanix.handla.stores.tracking.OffersLogEvent
import se.valsanix.handla.stores.tracking.StampCardLogEvent
import se.valsanix.handla.stores.tracking.StampCardLogType
import se.valsanix.handla.stores.tracking.ViewPortLogger
import se.valsanix.handla.stores.ui.StoreEvent
import se.valsanix.handla.stores.ui.StoreEventChannelHolder
import se.valsanix.handla.stores.ui.StoresStateHolder
import se.valsanix.handla.stores.ui.carousel.CarouselItem
import se.valsanix.handla.stores.usecases.GetStoreAvailabilityUseCase
import se.valsanix.handla.stores.usecases.StoreIdsUseCase
import se.valsanix.handla.stores.utils.Distance
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel
import se.valsanix.handla.utils.debugsettings.StampCardMockType
import se.valsanix.ids.components.cards.stampcards.Reward
import se.valsanix.ids.components.cards.stampcards.StampCardDialogType
import se.valsanix.ids.components.cards.stampcards.StampInfoData
import timber.log.Timber

/**
 * Built by constructor injection; viewPortLogger falls back to a ViewPortLogger made from
 * remoteConfig when none is passed. RxJava chains started here are added to disposables and
 * cleared in onCleared, while coroutines run in viewModelScope.
 */
class StoresViewModel @Inject constructor(
    configStorage: ConfigStorage,
    remoteConfig: FirebaseRemoteConfig,
    internal val privacyManager: PrivacyManager,
    internal val storesRepository: StoresRepository,
    private val shoppingListRepository: ShoppingListRepository,
    private val offersRepository: OffersRepository,
    private val stampCardsRepository: StampCardsRepository,
    private val bonusApi: BonusApi,
    private val cateringCardStoreId: CateringCardStoreId,
    private val stampCardStorage: StampCardStorage,
    internal val viewPortLogger: ViewPortLogger = ViewPortLogger(remoteConfig),
    private val storesStateHolder: StoresStateHolder,
    private val storeEventChannelHolder: StoreEventChannelHolder,
    private val storeIdsUseCase: StoreIdsUseCase,
    private val locationProviderService: LocationProviderService,
    private val locationStateHolder: LocationStateHolder,
    internal val getStoreAvailabilityUseCase: GetStoreAvailabilityUseCase,
) : IcaDevSettingsViewModel(configStorage) {

    /**
     * Saved stores from storesStateHolder; an input to both collectCarouselItemFlow and
     * collectStoreDetailFlow.
     */
    private val favoriteStoresStateFlow = storesStateHolder.favoriteStores

    // Nav bar
    val toggleMainNavBarVisibility = MutableLiveData(true)

    // Catering card
    private val _isCateringCardVisible = mutableStateOf(false)
    /**
     * Hands out the backing state object itself, so a write through this getter, as in
     * dismissCateringCard, changes the same value that checkCateringCardVisibility sets.
     */
    val isCateringCardVisible: MutableState<Boolean> get() = _isCateringCardVisible

    /**
     * Last known location or null; together with permission and service state, it decides between
     * the plain carousel and the location-aware one.
     */
    private val locationStateFlow = locationStateHolder.locationStateFlow

    /**
     * When false, the plain carousel adds the LocationPermission info card.
     */
    private val locationPermissionStateFlow = locationStateHolder.locationPermissionStateFlow

    // Offers filter
    val offerFiltersViewSignal = mutableStateOf(false)
    /**
     * Logs open or close only when the new value differs from what offerFiltersViewSignal already
     * holds, then mirrors the value there; for example, setting true twice logs a single open.
     */
    var isOfferFiltersViewOpen: Boolean = false
        set(value) {
            field = value
            if (value != offerFiltersViewSignal.value) {
                if (value != true) {
                    logOfferFilterClose()
                } else {
                    logOfferFilterOpen()
                }
            }
            offerFiltersViewSignal.value = value
        }

    /**
     * Account number of the stamp-card fetch now in flight. fetchStampCards ignores a second call
     * for the same account while it is set, and the fetch's doFinally resets it to "N/A".
     */
    private var currentlyLoadingAccountNumber = "-1"

    // Stamps
    private val stampCardsMemCache = hashMapOf<String, List<Model.StampCard>>()
    /**
     * The LiveData carries activeMutableStampCards itself (or a fresh empty list) and is posted
     * again after each in-place change. stampCardsMemCache above holds active cards per account
     * number. Only non-empty results are cached, so a store without cards is fetched again each
     * time, and a forced fetch clears the entries of every account.
     */
    private val _activeStampCardsLiveData =
        MutableLiveData<SnapshotStateList<Model.StampCard>>()
    /**
     * Every update clears and refills this one list in place instead of replacing it.
     */
    private val activeMutableStampCards = mutableStateListOf<Model.StampCard>()
    val activeStampCardsLiveData: LiveData<SnapshotStateList<Model.StampCard>> =
        _activeStampCardsLiveData

    /**
     * This class only ever clears it: at the end of the opt-in chain, the mock path and the
     * stamp-card fetch, whatever their outcome.
     */
    var isLoadingStampCard = mutableStateOf(false)
    /**
     * Rendezvous channel: each StampInfoData reaches one collector, and send waits until it is
     * taken, which is why showInfoBottomSheet sends from a coroutine.
     */
    private val _showInfoBottomSheet = Channel<StampInfoData>()
    val showInfoBottomSheet = _showInfoBottomSheet.receiveAsFlow()
    /**
     * Reset at the start of each getRewards call and set when the rewards lookup fails.
     */
    val stampCardRewardsError = MutableStateFlow(false)
    /**
     * Pending reward dialog. fetchStampCards sets it for a completed unread card, and onCleared
     * registers any leftover one as read.
     */
    val rewardSignal = MutableStateFlow<StampInfoData?>(null)
    /**
     * Moves to Start(id) in startStampCardAnimation; nothing else in this class writes it.
     */
    val stampCardAnimationState: MutableStateFlow<StampCardAnimationState> =
        MutableStateFlow(StampCardAnimationState.None)
    /**
     * Rewards info from the last successful getRewards, or null after clearRewardsInfo.
     */
    val stampCardRewards: MutableStateFlow<Model.RewardsInfo?> = MutableStateFlow(null)
    /**
     * Set when the stamp-card request fails, and reset at the start of each fetch and by
     * clearStampCards; it is one of the inputs of the offers header.
     */
    val stampCardsLoadError: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Valid, unused discounts of the current store; used ones go to expiredDiscounts. A null store
     * id empties both.
     */
    val discounts = MutableStateFlow<List<StoreDiscountWrapper>>(emptyList())
    val expiredDiscounts = MutableStateFlow<List<StoreDiscountWrapper>>(emptyList())
    /**
     * Null until first set. It is emptied for a null store id and by clearStampCards, and it keeps
     * its previous value when a request fails.
     */
    val compensationCheck = MutableLiveData<List<CompensationCheck>?>()
    /**
     * Vouchers by store id, written on each successful request and read before any new request is
     * made.
     */
    private val compCheckMemCache = mutableMapOf<Int, List<CompensationCheck>>()
    /**
     * Each write is mirrored into showAllOffersView so that collectors of that flow see it.
     */
    var isAllOffersViewOpen: Boolean = false
        set(value) {
            field = value
            showAllOffersView.value = value
        }
    /**
     * Written only by shouldShowOffersInStoreTitle. That method must be rerun after any of its
     * inputs changes, because nothing observes them.
     */
    val showTitleForOffersInStore = mutableStateOf(false)
    /**
     * Selected offers plus selected discounts, recomputed by handleUiState after each add or
     * remove and zeroed by clearNewSelectedOffers.
     */
    val numberOfSelected = mutableStateOf(0)
    val showAllOffersView = MutableStateFlow(false)
    /**
     * Set during an offers load, first to valid offers plus discounts; when discounts are present,
     * it is then overwritten with valid discounts plus unused offers.
     */
    val numberOfOffers = mutableStateOf(0)
    /**
     * One-shot signal: scrollToTop raises it and lowers it 500 ms later, and
     * clearShouldScrollToTopSignal lowers it at once.
     */
    val shouldScrollToTop = MutableStateFlow(false)
    /**
     * Store in view in the carousel. Only handleSwipeCallback changes it, and logStoreWithDelay
     * logs its non-null values.
     */
    private val currentStoreMutableStateFlow = MutableStateFlow<DB.Store?>(null)
    val currentStoreStateFlow: StateFlow<DB.Store?> =
        currentStoreMutableStateFlow.asStateFlow()
    val currentPage = MutableStateFlow(0) // Keeps track of the current page

    /**
     * Keeps the latest shopping lists, so the label subscription in loadShoppingLists always works
     * from the newest set.
     */
    private val shoppingListsRelay = BehaviorRelay.create<List<ShoppingList>>()
    /**
     * Offer ids taken from every shopping-list item that has one; refreshAddedLabels and the
     * offers load match wrapper ids against it.
     */
    private val offersInShoppingList = MutableStateFlow<MutableList<Long>>(mutableListOf())
    /**
     * Filters of the last loaded store, all unselected; clearOfferFilters resets
     * _activeOfferFilters to this list. Both start empty, so no filter exists until the first
     * offers load succeeds.
     */
    private var _availableOfferFilters = listOf<Filter>()
    private val _activeOfferFilters = MutableStateFlow(_availableOfferFilters)
    val activeOfferFilters = _activeOfferFilters.asStateFlow()
    /**
     * True when any category filter is selected; logOfferEvent passes it along with each offer
     * event.
     */
    private fun isFilteringActive() = _activeOfferFilters.value.any { it.isSelected }
    /**
     * True when no filter is selected or the personal filter (-1) is, as worked out in
     * handleShowDiscounts; clearOfferFilters resets it to true.
     */
    val showDiscounts = MutableStateFlow(true)
    val offersError = mutableStateOf(false)

    /**
     * The subset of _allOffers that matches the selected categories, or all of them when none is
     * selected.
     */
    private val _filteredOffers = MutableStateFlow<List<StoreOfferWrapper>>(emptyList())
    val filteredOffers = _filteredOffers.asStateFlow()
    /**
     * The same category matching as _filteredOffers, applied to expiredOffers.
     */
    val filteredExpiredOffers = MutableStateFlow<List<StoreOfferWrapper>>(emptyList())

    /**
     * Valid offers already used; getNumberOfOffers counts them unfiltered.
     */
    val expiredOffers = MutableStateFlow<List<StoreOfferWrapper>>(emptyList())
    /**
     * Valid, unused offers of the current store, wrapped; every filtering pass reads from this
     * list.
     */
    private val _allOffers = MutableStateFlow<List<StoreOfferWrapper>>(emptyList())
    /**
     * Selected offer wrappers, each mapped to the index-and-size pair its caller passed in;
     * selecting the same wrapper again only replaces its pair.
     */
    private val _selectedOffers = mutableStateMapOf<StoreOfferWrapper, Pair<Int, Int>>()
    /**
     * A list, so the same wrapper added twice is counted twice, and remove takes out one
     * occurrence.
     */
    private val _selectedDiscounts = mutableStateListOf<StoreDiscountWrapper>()

    /**
     * Sums the filtered unused offers, all used offers and both discount lists; for example, 4
     * filtered offers, 1 used offer, 2 discounts and no used discounts give 7.
     */
    fun getNumberOfOffers(): Int =
        filteredOffers.value.size + expiredOffers.value.size + discounts.value.size + expiredDiscounts.value.size

    private val disposables = CompositeDisposable()

    /**
     * Opening hours per store, empty until the repository flow emits. The upstream stays alive 5 s
     * after the last collector leaves, so a quick screen change does not restart it. When a lookup
     * by store id finds nothing, getStoreAvailabilityUseCase receives null.
     */
    private val openingHoursByDate = storesRepository.getOpeningHoursFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Pull-to-refresh spinner. pullToRefresh sets it; the end of the stamp-card fetch or the mock
     * path clears it, or a 300 ms timer does when there is no store.
     */
    var isLoading = mutableStateOf(false)
    /**
     * Starts true and is cleared in the doFinally of each offers load, so it stays true until the
     * first load ends.
     */
    val isLoadingOffers = mutableStateOf(true)

    /**
     * Store of the detail screen: null while a load is starting, then the loaded store.
     * collectStoreDetailFlow skips null, so the screen state stays Loading until the new store
     * arrives.
     */
    private val storeDetailMutableStateFlow = MutableStateFlow<DB.Store?>(null)
    internal val storeDetailScreenStateMutableStateFlow =
        MutableStateFlow<StoreDetailScreenState>(StoreDetailScreenState.Loading)
    /**
     * Half-open range applied to Distance.toKm results: from 0 up to, but not including, 0.051
     * counts as being at the store, in both the carousel and the detail screen.
     */
    internal val youAreHereRange = 0.0..<0.051
    /**
     * Wraps each carousel list in Success. It starts as Loading and, like openingHoursByDate,
     * keeps its upstream alive 5 s after the last subscriber leaves.
     */
    val storesScreenStateFlow: StateFlow<StoresScreenState> =
        collectCarouselItemFlow()
            .map { carouselItems ->
                StoresScreenState.Success(carouselItems)
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = StoresScreenState.Loading,
            )

    val storeDetailScreenStateFlow: StateFlow<StoreDetailScreenState> =
        storeDetailScreenStateMutableStateFlow.asStateFlow()

    /**
     * Runs once per instance. Location updates start first, then the collectors that feed store
     * logging and the detail screen, then shopping lists and the remote store fetch.
     */
    init {
        locationProviderService.init()
        logStoreWithDelay()
        collectStoreDetailFlow()
        loadShoppingLists()
        fetchRemoteStores()
        viewModelScope.launch {
            // Passes the saved stores' account numbers to cleanUp inside a coroutine, so init does
            // not wait for it.
            stampCardStorage.cleanUp(storesRepository.userFavStoreAccountNumbers())
        }

    }

    /**
     * Sending on the rendezvous channel suspends until a collector takes the data, so it happens
     * in a coroutine and the caller returns at once.
     */
    fun showInfoBottomSheet(data: StampInfoData) {
        viewModelScope.launch {
            _showInfoBottomSheet.send(data)
        }
    }

    fun setCurrentPage(page: Int) {
        currentPage.value = page
    }

    /**
     * Unwraps each key to its StoreOffer; the pairs stay as given to addSelectedOffer.
     */
    fun getSelectedOffers(): Map<OfferModels.StoreOffer, Pair<Int, Int>> {
        return _selectedOffers.mapKeys { it.key.storeOffer }
    }

    /**
     * Unwraps in selection order, duplicates included.
     */
    fun getSelectedDiscounts(): List<OfferModels.Discount> {
        return _selectedDiscounts.map { it.storeDiscount }
    }


    /**
     * Unticks every wrapper in _allOffers and discounts, then empties both selections and the
     * count.
     */
    fun clearNewSelectedOffers() {
        _allOffers.value.forEach { it.isSelected.value = false }
        discounts.value.forEach { it.isSelected.value = false }
        _selectedOffers.clear()
        _selectedDiscounts.clear()
        numberOfSelected.value = 0
    }

    /**
     * Stores or replaces the pair for this wrapper, then refreshes numberOfSelected.
     */
    fun addSelectedOffer(offer: StoreOfferWrapper, indexAndSize: Pair<Int, Int>) {
        _selectedOffers[offer] = indexAndSize
        handleUiState()

    }

    /**
     * Must run after every change to either selection, since numberOfSelected is not derived
     * automatically.
     */
    private fun handleUiState() {
        numberOfSelected.value = _selectedOffers.size + _selectedDiscounts.size
    }

    /**
     * Returns true only when the wrapper was selected; numberOfSelected is refreshed either way.
     */
    fun removeSelectedOffer(offer: StoreOfferWrapper): Boolean {
        val result = _selectedOffers.remove(offer)
        handleUiState()
        return result != null
    }

    fun addSelectedDiscount(discount: StoreDiscountWrapper) {
        _selectedDiscounts.add(discount)
        handleUiState()
    }

    /**
     * Removes the first equal element. It returns false, leaving the count unchanged, when the
     * element was not in the list.
     */
    fun removeSelectedDiscount(discount: StoreDiscountWrapper): Boolean {
        val result = _selectedDiscounts.remove(discount)
        handleUiState()
        return result
    }

    /**
     * Hides the card at once, so the header recomputation at the end already sees it hidden. The
     * dismissal for the store id is then stored in a coroutine, which clears the flag again
     * afterwards.
     */
    fun dismissCateringCard(storeId: Int) {
        isCateringCardVisible.value = false
        viewModelScope.launch {
            cateringCardStoreId.dismissedCateringCard(storeId)
            _isCateringCardVisible.value = false
        }
        shouldShowOffersInStoreTitle()
    }

    /**
     * Shows the card only when the store has a non-empty cateringUrl, the current local time lies
     * within the fixed start and end times (both ends count, since only isBefore and isAfter
     * reject), and cateringCardStoreId has no dismissal for store.id.
     */
    fun checkCateringCardVisibility(store: DB.Store) {
        val currentDate = LocalDateTime.now()
        val startDate = LocalDateTime.of(2024, 6, 10, 0, 0, 1)
        val endDate = LocalDateTime.of(2024, 6, 20, 23, 59, 59)

        if (store.cateringUrl.isEmpty() || currentDate.isBefore(startDate) || currentDate.isAfter(endDate)) {
            _isCateringCardVisible.value = false
        } else {
            _isCateringCardVisible.value = !cateringCardStoreId.isCateringCardDismissed(store.id)
        }
    }

    /**
     * Walks all five offer and discount lists and switches isAddedToShoppingList on for any id
     * found in offersInShoppingList. It only ever switches labels on.
     */
    private fun refreshAddedLabels() {
        _allOffers.value.forEach {
            if (offersInShoppingList.value.contains(it.storeOffer.id.toLong())) {
                it.isAddedToShoppingList.value = true
            }
        }
        _filteredOffers.value.forEach {
            if (offersInShoppingList.value.contains(it.storeOffer.id.toLong())) {
                it.isAddedToShoppingList.value = true
            }
        }
        expiredOffers.value.forEach {
            if (offersInShoppingList.value.contains(it.storeOffer.id.toLong())) {
                it.isAddedToShoppingList.value = true
            }
        }
        discounts.value.forEach {
            if (offersInShoppingList.value.contains(it.storeDiscount.id.toLong())) {
                it.isAddedToShoppingList.value = true
            }
        }
        expiredDiscounts.value.forEach {
            if (offersInShoppingList.value.contains(it.storeDiscount.id.toLong())) {
                it.isAddedToShoppingList.value = true
            }
        }
    }

    /**
     * Marks selected offers found in _filteredOffers, and selected discounts found in discounts,
     * as added. Each matched id is removed from its working list so it is marked once, and each
     * loop stops when all its ids are found. For example, selected ids "5" and "9" end the offer
     * loop right after the wrapper with id "9" if "5" came earlier.
     */
    fun updateAddedLabels() {
        val selectedIds = _selectedOffers.map { it.key.storeOffer.id }.toMutableList()
        for (offer in _filteredOffers.value) {
            if (selectedIds.contains(offer.storeOffer.id)) {
                offer.isAddedToShoppingList.value = true
                selectedIds.remove(offer.storeOffer.id)
            }
            if (selectedIds.isEmpty()) break
        }

        val selectedDiscountIds = _selectedDiscounts.map { it.storeDiscount.id }.toMutableList()
        for (discount in discounts.value) {
            if (selectedDiscountIds.contains(discount.storeDiscount.id)) {
                discount.isAddedToShoppingList.value = true
                selectedDiscountIds.remove(discount.storeDiscount.id)
            }
            if (selectedDiscountIds.isEmpty()) break
        }
    }


    /**
     * Acts only when the store id differs from the current one. It then clears selections, stamp
     * cards, compensation checks and filters, and for a non-null store reloads stamp cards, the
     * catering card, compensation checks and offers. The given store, even null, always becomes
     * the new current value.
     */
    fun handleSwipeCallback(store: DB.Store?) {
        viewModelScope.launch {
            currentStoreMutableStateFlow.update { currentStore ->
                if (store?.id != currentStore?.id) {
                    clearNewSelectedOffers()
                    clearStampCards()
                    clearOfferFilters()
                    if (store != null) {
                        fetchStampCards(store)
                        checkCateringCardVisibility(store)
                        fetchCompensationCheck(store.id)
                        loadOffersAndDiscounts(store.id)
                    }
                    // Also runs for a null store, so the header reflects the cleared state.
                    shouldShowOffersInStoreTitle()
                }
                store
            }
        }
    }


    /**
     * Detail screen load: Loading first, then Error if the repository has no store with this id;
     * otherwise the per-store fetches start.
     */
    fun loadStoreDetails(storeId: Int, shouldOpenOfferDetail: Boolean) {
        viewModelScope.launch {
            storeDetailScreenStateMutableStateFlow.value = StoreDetailScreenState.Loading
            storeDetailMutableStateFlow.value = null
            val store = storesRepository.loadStoreByIdSuspend(storeId) ?: run {
                storeDetailScreenStateMutableStateFlow.value = StoreDetailScreenState.Error
                return@launch
            }
            logCurrentStore(storeId)
            fetchCompensationCheck(storeId)
            loadOffersAndDiscounts(storeId)
            fetchStampCards(store)


            // The push is sent before the store is published below, so the screen state is still
            // Loading when the event goes out.
            if (shouldOpenOfferDetail) {
                storeEventChannelHolder.send(
                    StoreEvent.OfferDetailPush(store.profileId)
                )
            }

            // Publishing the store last lets collectStoreDetailFlow build the Loaded or
            // StandardLoaded state.
            storeDetailMutableStateFlow.value = store
        }
    }

    private fun loadShoppingLists() {
        // Forwards repository lists into shoppingListsRelay; an error is only logged and ends this
        // subscription.
        disposables += shoppingListRepository.shoppingLists
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ shoppingLists ->
                shoppingListsRelay.accept(shoppingLists)
            }, { error ->
                Timber.e(error, "Failed to fetch shopping lists")
            })

        // Flattens each new set of lists to its non-null offer ids, then refreshes the labels.
        disposables += shoppingListsRelay
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ shoppingLists ->
                val offerIds =
                    shoppingLists.flatMap { list -> list.items.mapNotNull { it.offerId } }
                offersInShoppingList.value = offerIds.toMutableList()
                refreshAddedLabels()
            }, { error ->
                Timber.e(error, "Failed to fetch shopping lists")
            })
    }

    fun loadFirstStoreOffersAndDiscounts() {
        viewModelScope.launch {
            // Loads offers for the first favorite store id only; with no favorites, nothing
            // happens.
            val firstStoreId = storeIdsUseCase.getFavoriteStoreIds().firstOrNull()
            firstStoreId?.let { loadOffersAndDiscounts(it) }
        }
    }

    // Stamp cards functions
    fun stampCardsOptIn(stampCardId: Long, storeAccountNumber: String) {
        // The opt-in runs first, then the store with this account number is loaded. On success,
        // that account's cache entry is dropped, so fetchStampCards asks the server again; a
        // failure shows a negative snackbar. The Started event below is logged when the call is
        // made, before the outcome is known.
        disposables += stampCardsRepository.optIn(stampCardId, storeAccountNumber)
            .subscribeOn(Schedulers.io())
            .andThen(
                Single.fromCallable { storesRepository.loadStoreByAccountNumber(storeAccountNumber) }
                    .subscribeOn(Schedulers.io())
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoadingStampCard.value = false }
            .subscribe({ store ->
                Timber.d("STAMP_ OptIn Success")
                stampCardsMemCache.remove(storeAccountNumber)
                store?.let { fetchStampCards(it) }
            }, {
                storeEventChannelHolder.trySend(
                    StoreEvent.SnackBar.Negative(
                        R.string.stamp_cards_opt_error_title,
                        R.string.stamp_cards_opt_in_error_message
                    )
                )
                Timber.d("STAMP_ OptIn Fail: $it")
            })
        logStampCardEvent(
            StampCardLogEvent(
                StampCardLogType.Started,
                stampCardId,
                storeAccountNumber,
                null
            )
        )
    }

    fun stampCardsOptOut(stampCardId: Long, storeAccountNumber: String) {
        disposables += stampCardsRepository.optOut(stampCardId, storeAccountNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The on-screen list is rebuilt from the entry just removed from the cache, without
                // the card opted out of. If nothing was cached, it ends up empty.
                val before = stampCardsMemCache.remove(storeAccountNumber)
                activeMutableStampCards.clear()
                if (before != null) activeMutableStampCards.addAll(before.filter { it.id != stampCardId })
                _activeStampCardsLiveData.postValue(activeMutableStampCards)
            }, {
                storeEventChannelHolder.trySend(
                    StoreEvent.SnackBar.Negative(
                        R.string.stamp_cards_opt_error_title,
                        R.string.stamp_cards_opt_error_message
                    )
                )
                Timber.e("STAMP_ Opt OUT Fail: $it")
            })
        // Logged when the call is made, whatever the outcome.
        logStampCardEvent(
            StampCardLogEvent(
                StampCardLogType.Hide,
                stampCardId,
                storeAccountNumber,
                null
            )
        )
    }

    /**
     * Returns the launched Job. The error flag is cleared first, so a retry hides an earlier
     * failure.
     */
    fun getRewards(rewardId: Long) = viewModelScope.launch {
        stampCardRewardsError.value = false
        when (val result = stampCardsRepository.getRewardsInfo(rewardId)) {
            is Result.Success -> {
                stampCardRewards.value = result.value
            }

            is Result.Failure -> {
                stampCardRewardsError.value = true
                Timber.e(result.value.error, "STAMP_ Error")
            }
        }
    }

    /**
     * Publishes the active stamp cards for the store. In order: the call is skipped while the same
     * account is loading, publishes an empty list for account "-1", uses mock data when a mock
     * type is chosen, otherwise uses the cache unless force is set, and otherwise asks the server.
     * Force empties the cache for every account, not just this one.
     */
    private fun fetchStampCards(
        store: DB.Store,
        force: Boolean = false
    ) {
        val accountNumber = store.accountNumber

        // Cleared before any early return, so an error from an earlier store does not linger.
        stampCardsLoadError.value = false

        if (currentlyLoadingAccountNumber == accountNumber) {
            Timber.i("STAMP_ still fetching ($accountNumber), ignore")
            return
        } else if (accountNumber == "-1") {
            _activeStampCardsLiveData.postValue(mutableStateListOf())
            return
        }

        // A chosen mock type replaces the request entirely. The handler's result decides whether
        // cards are listed and cached, or a reward or expired dialog is shown with an empty list.
        // The loading flags and header are settled here because no Rx chain runs.
        val mockType = selectedStampCardMockType.value
        if (mockType != StampCardMockType.NONE) {
            Timber.i("STAMP_ Using mock data: ${mockType.name}")
            val mockResult = StampCardMockHandler.handleMockScenario(
                mockType, accountNumber, store.storeName
            )

            when (mockResult) {
                is MockStampCardResult.ShowActiveCards -> {
                    activeMutableStampCards.clear()
                    activeMutableStampCards.addAll(mockResult.cards)
                    _activeStampCardsLiveData.postValue(activeMutableStampCards)
                    stampCardsMemCache[accountNumber] = mockResult.cards
                }

                is MockStampCardResult.ShowRewardDialog -> {
                    rewardSignal.value = mockResult.data
                    activeMutableStampCards.clear()
                    _activeStampCardsLiveData.postValue(activeMutableStampCards)
                }

                is MockStampCardResult.ShowExpiredDialog -> {
                    showInfoBottomSheet(mockResult.data)
                    activeMutableStampCards.clear()
                    _activeStampCardsLiveData.postValue(activeMutableStampCards)
                }

                MockStampCardResult.None -> { /* Do nothing */
                }
            }

            isLoadingStampCard.value = false
            shouldShowOffersInStoreTitle()
            isLoading.value = false
            return
        }

        // Without force, a cached list is shown at once and no request is made.
        if (!force) {
            if (stampCardsMemCache[accountNumber] != null) {
                Timber.i("STAMP_ found in memory: ($accountNumber)")
                activeMutableStampCards.clear()
                activeMutableStampCards.addAll(stampCardsMemCache[accountNumber]!!)
                _activeStampCardsLiveData.postValue(activeMutableStampCards)
                return
            }
        } else {
            stampCardsMemCache.clear()
        }

        // Empties the shown list before the request, so the previous store's cards are not shown
        // meanwhile.
        _activeStampCardsLiveData.postValue(mutableStateListOf())
        disposables += stampCardsRepository.getStampCards(accountNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .toObservable()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { stampCard ->
                stampCard.activeStampCards.forEach { mapStampCard(it, accountNumber, store.storeName) }
                // Both active and inactive cards pass through mapStampCard, which fills in the
                // account number and store name before anything below reads them.
                stampCard.inactiveStampCards.forEach { mapStampCard(it, accountNumber, store.storeName) }
                stampCard
            }
            .doOnSubscribe {
                // Marks the account as in flight for the guard at the top of the method.
                currentlyLoadingAccountNumber = accountNumber
                stampCardsLoadError.value = false
            }
            .doFinally {
                // Runs after success or error, so the header is recomputed with the final cards
                // and error flag.
                currentlyLoadingAccountNumber = "N/A"
                isLoadingStampCard.value = false
                shouldShowOffersInStoreTitle()
                isLoading.value = false
            }
            .subscribe({ stampCards ->
                val stampCardsToShow = when {
                    // Only a non-empty result is cached.
                    stampCards.activeStampCards.isEmpty() -> emptyList() // No StampCards, empty list
                    else -> {
                        stampCardsMemCache[accountNumber] = stampCards.activeStampCards
                        stampCards.activeStampCards
                    }
                }

                Timber.i("STAMP_ Received ${stampCardsToShow.size} active stamp cards")

                activeMutableStampCards.clear()
                activeMutableStampCards.addAll(stampCardsToShow)
                _activeStampCardsLiveData.postValue(activeMutableStampCards)

                if (stampCards.inactiveStampCards.isNotEmpty()) {

                    val unreadInfo = stampCardStorage.getStampCardIds(accountNumber)
                    // Picks the first inactive card whose customerStampCardId is not among the ids
                    // stampCardStorage holds for this account. A completed card whose stampCount
                    // equals requiredStamps becomes a reward dialog through rewardSignal, with a
                    // Success log event. A card that is not completed becomes an expired-card
                    // bottom sheet, and a completed card with differing counts shows nothing. For
                    // example, 10 of 10 stamps and completed gives the reward dialog.
                    val unReadCard = stampCards.inactiveStampCards.find { unreadInfo.contains(it.customerStampCardId) == false }
                    if (unReadCard != null) {
                        if (unReadCard.stampCount == unReadCard.requiredStamps && unReadCard.isCompleted) {
                                val data = StampInfoData(
                                    accountNumber,
                                    unReadCard.storeName ?: store.storeName,
                                    unReadCard.customerStampCardId,
                                    StampCardDialogType.REWARD,
                                    Reward.getDisplayText(
                                        unReadCard.rewardType,
                                        unReadCard.rewardValue.toString()
                                    ),
                                    unReadCard.rewardImageUrl,
                                    unReadCard.rewardDetails,
                                    Reward.getRewardType(
                                        unReadCard.rewardType,
                                        unReadCard.rewardValue.toString()
                                    ),
                                    unReadCard.rewardId,
                                    unReadCard.details,
                                    unReadCard.smallPrint,
                                    unReadCard.requiredStamps,
                                    featureStorage.getSurveyUrlCompleted()
                                )
                                logStampCardEvent(
                                    StampCardLogEvent(
                                        StampCardLogType.Success,
                                        unReadCard.id,
                                        accountNumber,
                                        unReadCard.stampCount.toString()
                                    )
                                )
                            if (data.type == StampCardDialogType.REWARD) rewardSignal.value = data
                            else showInfoBottomSheet(data)

                        } else if (!unReadCard.isCompleted) {
                            val data = StampInfoData(
                                accountNumber,
                                unReadCard.storeName ?: store.storeName,
                                unReadCard.customerStampCardId,
                                StampCardDialogType.EXPIRED,
                                Reward.getDisplayText(
                                    unReadCard.rewardType,
                                    unReadCard.rewardValue.toString()
                                ),
                                unReadCard.rewardImageUrl,
                                unReadCard.rewardDetails,
                                Reward.getRewardType(
                                    unReadCard.rewardType,
                                    unReadCard.rewardValue.toString()
                                ),
                                unReadCard.rewardId,
                                unReadCard.details,
                                unReadCard.smallPrint,
                                null,
                                featureStorage.getSurveyUrlExpired()
                            )
                            showInfoBottomSheet(data)
                        }
                    }
                    // Recomputed here only when inactive cards exist; doFinally recomputes it in
                    // every case.
                    shouldShowOffersInStoreTitle()
                }
            }, { error ->
                Timber.e("STAMP_ ERROR fetching stamp cards: $error")
                // Drops the account's cache entry, so the next call asks the server again, and
                // sets the error flag that shows the header.
                stampCardsMemCache.remove(accountNumber)
                activeMutableStampCards.clear()
                activeMutableStampCards.addAll(emptyList())
                _activeStampCardsLiveData.postValue(activeMutableStampCards)
                stampCardsLoadError.value = true
            })
    }

    /**
     * Mutates the card in place. In details and in smallPrint, the text from the first "$" through
     * the first "}" is replaced by the store name, once per field; for example, "Valid in
     * ${store}." becomes "Valid in Central." for a store named Central. A field lacking either
     * character is left as it is.
     */
    private fun mapStampCard(
        stampCard: Model.StampCard,
        accountNumber: String,
        storeName: String
    ) {
        stampCard.storeAccountNumber = accountNumber
        stampCard.storeName = storeName

        // Replace `$...}` in `details` with storeName
        var startIndex = stampCard.details.indexOf("$")
        var endIndex = stampCard.details.indexOf("}")
        if (startIndex != -1 && endIndex != -1) {
            stampCard.details = stampCard.details.replaceRange(startIndex..endIndex, stampCard.storeName as CharSequence)
        }

        // Replace `$...}` in `smallPrint` with storeName
        startIndex = stampCard.smallPrint.indexOf("$")
        endIndex = stampCard.smallPrint.indexOf("}")
        if (startIndex != -1 && endIndex != -1) {
            stampCard.smallPrint = stampCard.smallPrint.replaceRange(startIndex..endIndex, stampCard.storeName as CharSequence)
        }
    }


    // Compensation check

    private fun fetchCompensationCheck(storeId: Int?) {
        // Does nothing when the feature flag is off. A null id publishes an empty list, and a
        // cached id is answered from compCheckMemCache without a request.
        if (!featureStorage.isCompensationCheckEnabled()) {
            Timber.d("STAMP_ Compensation check feature disabled. Ignoring.")
            return
        } else if (storeId == null) {
            compensationCheck.value = emptyList()
            return
        } else if (compCheckMemCache.containsKey(storeId)) {
            compensationCheck.value = compCheckMemCache[storeId]
            return
        }

        // A failure is only logged, and compensationCheck keeps its previous value; doFinally
        // recomputes the header either way.
        disposables += bonusApi.compensationCheck(storeId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doFinally {
                shouldShowOffersInStoreTitle()
            }
            .subscribe({ response ->
                compCheckMemCache[storeId] = response.vouchers
                compensationCheck.value = response.vouchers
                shouldShowOffersInStoreTitle()
            }, { error ->
                Timber.e(error, "Failed to load compensation check for store $storeId")
            })
    }

    /**
     * Loads offers and discounts for the store, splits them into used and unused, and rebuilds the
     * category filters. A null id empties every list; -1 returns with all lists unchanged; force
     * is handed on to the repository.
     */
    private fun loadOffersAndDiscounts(storeId: Int?, force: Boolean = false) {
        offersError.value = false

        when (storeId) {
            null -> {
                _allOffers.value = mutableListOf()
                expiredOffers.value = mutableListOf()
                _filteredOffers.value = mutableListOf()
                filteredExpiredOffers.value = mutableListOf()
                discounts.value = mutableListOf()
                expiredDiscounts.value = mutableListOf()
                return
            }

            -1 -> {
                return
            }
        }

        // Cleared in doFinally, which runs after the success or error handler, so the reward
        // lookup there sees the lists just set.
        isLoadingOffers.value = true
        disposables += offersRepository.fetchOffersAndDiscounts(storeId, force)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                isLoadingOffers.value = false
                // Looks for the first unused offer, then the first discount, whose id
                // stampCardStorage holds as a reward id. stampCardRewardExists removes a matching
                // id, so each reward animates once. Discounts are checked only when no offer
                // matched.
                val animatedStampCardId =
                    _allOffers.value.firstOrNull {
                        stampCardRewardExists(it.storeOffer.id)
                    }?.storeOffer?.id
                        ?: discounts.value.firstOrNull { stampCardRewardExists(it.storeDiscount.id) }?.storeDiscount?.id
                if (animatedStampCardId != null) {
                    startStampCardAnimation(animatedStampCardId.toLong())
                }
            }
            .subscribe({ response ->
                response.offers?.let { offers ->
                    // Only show valid offers
                    val validoffers = offers.filter { it.isValid }
                    // Counted before the split into used and unused.
                    numberOfOffers.value = validoffers.size + (response.discounts?.size ?: 0)
                    // New wrappers are built on every load; the two loops below switch labels on
                    // for ids already in a shopping list.
                    _allOffers.value =
                        validoffers.filter { !it.isUsed }.map { StoreOfferWrapper(it) }
                    expiredOffers.value =
                        validoffers.filter { it.isUsed }.map { StoreOfferWrapper(it) }


                    _allOffers.value.forEach {
                        if (offersInShoppingList.value.contains(it.storeOffer.id.toLong())) {
                            it.isAddedToShoppingList.value = true
                        }
                    }

                    expiredOffers.value.forEach {
                        if (offersInShoppingList.value.contains(it.storeOffer.id.toLong())) {
                            it.isAddedToShoppingList.value = true
                        }
                    }

                    // -1 id=personal offer
                    val startCategory =
                        -1 to (validoffers.count { it.isPersonal } + (response.discounts?.size ?: 0))
                    // Adding a Pair to a Map replaces any existing entry for key -1. For example,
                    // 3 personal offers and 2 discounts give -1 a count of 5, while every other
                    // key counts offers per articleGroupId.
                    val categoryCountMap =
                        validoffers.groupBy { it.category.articleGroupId }.mapValues { it.value.size }

                    // Merge counts
                    val finalCategoryCountMap = categoryCountMap + startCategory

                    // The personal filter always heads the list; with no personal offers and no
                    // discounts, its count is 0.
                    val personalFilterNames = listOf(
                        Filter(-1, false, false, 0, "Personliga erbjudanden")
                    )
                    val distinctListFilters = validoffers
                        .distinctBy { it.category.articleGroupId }
                        .map {
                            Filter(
                                it.category.articleGroupId,
                                false,
                                false,
                                0,
                                it.category.articleGroupName
                            )
                        }

                    // After the personal filter, categories 60, 114, 111 and 64 come first in that
                    // order, then all others. sortedBy is stable, so the others keep their order
                    // of first appearance among the offers.
                    val categories = personalFilterNames + distinctListFilters.sortedBy {
                        when (it.category) {
                            111 -> 3
                            114 -> 2
                            64 -> 4
                            60 -> 1
                            else -> 5
                        }
                    }
                    // Each filter is rebuilt, still unselected, with its count from
                    // finalCategoryCountMap, or 0 when the category is absent.
                    _availableOfferFilters = categories.map { filter ->
                        Filter(
                            filter.category,
                            filter.isSelected,
                            filter.isChecked,
                            finalCategoryCountMap[filter.category] ?: 0,
                            filter.name
                        )
                    }

                    // Selections made before a reload survive for categories still present;
                    // categories that vanished drop out.
                    val selectedCategories = _activeOfferFilters.value
                        .filter { it.isSelected }
                        .map { it.category }
                    _activeOfferFilters.value = _availableOfferFilters.map { filter ->
                        if (selectedCategories.contains(filter.category)) {
                            filter.copy(isSelected = true)
                        } else {
                            filter
                        }
                    }

                    // The same matching as filterOffers, using the selection just carried over;
                    // showDiscounts is not recomputed here.
                    val selectedCategoryIds =
                        activeOfferFilters.value.filter { it.isSelected }.map { it.category }
                    if (selectedCategoryIds.isEmpty()) {
                        _filteredOffers.value = _allOffers.value
                        filteredExpiredOffers.value = expiredOffers.value
                    } else {
                        _filteredOffers.value = _allOffers.value.filter { offer ->
                            offer.storeOffer.category.articleGroupId in selectedCategoryIds ||
                                (offer.storeOffer.isPersonal && -1 in selectedCategoryIds)
                        }.toMutableList()
                        filteredExpiredOffers.value = expiredOffers.value.filter { offer ->
                            offer.storeOffer.category.articleGroupId in selectedCategoryIds ||
                                (offer.storeOffer.isPersonal && -1 in selectedCategoryIds)
                        }.toMutableList()
                    }
                }

                // Discounts use their valid flag and the same used/unused split as offers.
                response.discounts?.let { offers ->
                    // Only show valid offers
                    val validoffers = offers.filter { it.valid }
                    Timber.d("STAMP_ Discounts SUCCESS: $validoffers")
                    // Overwrites the count set in the offers block with valid discounts plus
                    // unused offers.
                    numberOfOffers.value = validoffers.size + (_allOffers.value.size)
                    discounts.value =
                        validoffers.filter { !it.isUsed }.map { StoreDiscountWrapper(it) }
                    discounts.value.forEach {
                        if (offersInShoppingList.value.contains(it.storeDiscount.id.toLong())) {
                            it.isAddedToShoppingList.value = true
                        }
                    }
                    expiredDiscounts.value =
                        validoffers.filter { it.isUsed }.map { StoreDiscountWrapper(it) }
                    expiredDiscounts.value.forEach {
                        if (offersInShoppingList.value.contains(it.storeDiscount.id.toLong())) {
                            it.isAddedToShoppingList.value = true
                        }
                    }
                }
            }, { error ->
                offersError.value = true
                Timber.e("OFFERS_ Failed to load offers for store")
            })
    }

    fun clearRewardsInfo() {
        stampCardRewards.value = null
    }

    /**
     * Stops location updates and all Rx subscriptions, and empties the stamp-card cache.
     */
    override fun onCleared() {
        super.onCleared()
        locationProviderService.clear()
        disposables.clear()
        stampCardsMemCache.clear()
        // Clear a pending reward and register it as read
        val reward = rewardSignal.value
        if (reward != null) {
            rewardSignal.value = null
            reward.customerStampId?.let {
                registerStampCardInfoAsRead(
                    storeAccountNumber = reward.storeAccountNumber ?: "",
                    customerStampCardId = it,
                    rewardId = reward.rewardId
                )
            }
        }
    }

    /**
     * Stores the card as read. When rewardId matches the id of a loaded unused offer or discount,
     * it also starts the reward animation, which removes that reward id from storage.
     */
    fun registerStampCardInfoAsRead(storeAccountNumber: String, customerStampCardId: Long, rewardId: Long? = null) {
        stampCardStorage.registerStampCardInfoAsRead(storeAccountNumber, customerStampCardId, rewardId)
        customerStampCardId.let {
            if (rewardId != null) {
                if (_allOffers.value.find { it.storeOffer.id == rewardId.toString() } != null || discounts.value.find { it.storeDiscount.id == rewardId.toString() } != null) {
                    startStampCardAnimation(rewardId!!.toLong())
                }
            }
        }
    }

    /**
     * Removing the id keeps the doFinally lookup in loadOffersAndDiscounts from animating the same
     * reward again.
     */
    private fun startStampCardAnimation(id: Long) {
        stampCardAnimationState.value = StampCardAnimationState.Start(id)
        stampCardStorage.removeRewardId(id.toString())
    }

    private fun shouldShowOffersInStoreTitle() {
        // Show Offers category header if
        // - There are compensation checks
        // - There are stamp cards
        // - Loading stamp cards or offers failed
        // - Catering card is visible
        val offersInStoreHeader = (
            !compensationCheck.value.isNullOrEmpty() ||
                activeMutableStampCards.isNotEmpty() ||
                stampCardsLoadError.value ||
                offersError.value ||
                isCateringCardVisible.value
            )
        showTitleForOffersInStore.value = offersInStoreHeader
    }

    /**
     * Also empties compensationCheck, so a swipe clears both kinds of card before the new store's
     * loads start.
     */
    private fun clearStampCards() {
        compensationCheck.value = emptyList()
        activeMutableStampCards.clear()
        stampCardsLoadError.value = false
        shouldShowOffersInStoreTitle()
    }

    /**
     * Checking consumes the id: a found id is removed from storage before true is returned.
     */
    private fun stampCardRewardExists(id: String): Boolean {
        if (stampCardStorage.getRewardIds().contains(id)) {
            stampCardStorage.removeRewardId(id)
            return true
        }
        return false
    }


    /**
     * Restores the unselected filters of the last load, shows discounts again and refilters; the
     * reset is logged only when asked.
     */
    fun clearOfferFilters(shouldLog: Boolean = false) {
        _activeOfferFilters.value = _availableOfferFilters
        showDiscounts.value = true
        filterOffers()
        if (shouldLog) {
            logOfferFilterReset()
        }
    }

    /**
     * Updates the list of offer filters by sorting them according to a predefined order
     * of categories and selecting filters based on the provided list of categories.
     *
     * @param filters A list of category IDs to select. If this list is not empty,
     *                the selection state of the corresponding filters will be toggled.
     */
    fun applyFilters(filters: List<Int>) {
        // Listed categories have their selection flipped, so passing an already selected id
        // deselects it; for example, [60] with 60 selected clears it. An empty list changes no
        // filter, but showDiscounts is still recomputed and the offers refiltered with logging.
        if (filters.isNotEmpty()) {
            // Sort and update the active offer filters by selecting based on the provided categories
            _activeOfferFilters.value = _activeOfferFilters.value.map { activeFilter ->
                if (filters.contains(activeFilter.category)) {
                    activeFilter.copy(isSelected = !activeFilter.isSelected)
                } else {
                    activeFilter
                }
            }.sortedBy {
                // Personal (-1) comes first, then the same fixed ranks as in the offers load.
                when (it.category) {
                    -1 -> 0
                    111 -> 3
                    114 -> 2
                    64 -> 4
                    60 -> 1
                    else -> 5
                }
            }
        }

        // Update whether the discounts should be shown based on the current filters
        handleShowDiscounts()

        // Filter the offers based on the updated active offer filters
        filterOffers(shouldLogApplied = true)
    }

    /**
     * For example, only 60 selected gives false, -1 and 60 selected gives true, and nothing
     * selected gives true.
     */
    private fun handleShowDiscounts() {
        showDiscounts.value = _activeOfferFilters.value
            .none { activeFilter -> activeFilter.isSelected }
            .or(
                _activeOfferFilters.value.any { activeFilter ->
                    activeFilter.category == -1 && activeFilter.isSelected
                }
            )
    }

    /**
     * With a store, stamp cards, compensation checks and offers reload, with force for stamp cards
     * and offers; without a store, the spinner shows for 300 ms and then hides.
     */
    fun pullToRefresh(
        store: DB.Store?
    ) {
        isLoading.value = true
        store?.let {
            fetchStampCards(it, true)
            fetchCompensationCheck(it.id)
            loadOffersAndDiscounts(it.id, true)
        } ?: run {
            viewModelScope.launch {
                delay(300)
                isLoading.value = false
            }
        }
    }

    /**
     * Launched in viewModelScope, so it is cancelled if the view model is cleared.
     */
    fun syncOpeningHours() {
        viewModelScope.launch {
            storesRepository.getRemoteOpeningHours()
        }
    }

    /**
     * Selected categories are ORed: an offer passes when its articleGroupId is selected, or when
     * it is personal and -1 is selected. For example, selecting 60 and -1 keeps every category-60
     * offer and every personal offer. When logging is asked, the count sent is filtered unused
     * plus filtered used offers.
     */
    private fun filterOffers(shouldLogApplied: Boolean = false) {
        val allSelectedFilters =
            _activeOfferFilters.value
                .filter { activeFilter -> activeFilter.isSelected }
                .map { activeFilter -> activeFilter.category }
        if (allSelectedFilters.isEmpty()) {
            _filteredOffers.value = _allOffers.value
            filteredExpiredOffers.value = expiredOffers.value
        } else {
            _filteredOffers.value = _allOffers.value
                .filter { offer ->
                    offer.storeOffer.category.articleGroupId in allSelectedFilters ||
                        (offer.storeOffer.isPersonal && -1 in allSelectedFilters)
                }
            filteredExpiredOffers.value = expiredOffers.value.filter { offer ->
                offer.storeOffer.category.articleGroupId in allSelectedFilters ||
                    (offer.storeOffer.isPersonal && -1 in allSelectedFilters)
            }
        }
        if (shouldLogApplied) {
            logOfferFilterShowAll(
                (filteredOffers.value.size + filteredExpiredOffers.value.size).toString()
            )
        }
    }

    /**
     * The filter is matched by equality against the current list, so it must be an element as
     * given out by activeOfferFilters. Selecting stamps order with the current time, and
     * deselecting sets it to 0. Logging reads offerFilter's state from before the toggle, so an
     * unselected filter logs a check.
     */
    fun onOfferFilterSelected(offerFilter: Filter, modalOrList: String = "list") {
        _activeOfferFilters.value = _activeOfferFilters.value.map {
            if (it == offerFilter) {
                it.copy(
                    isSelected = !it.isSelected,
                    order = if (it.isSelected) 0 else System.currentTimeMillis()
                )
            } else {
                it
            }
        }
        handleShowDiscounts()
        filterOffers()
        if (!offerFilter.isSelected) {
            logFilterCheck(offerFilter.name)
        } else {
            logFilterUncheck(offerFilter.name, modalOrList)
        }
    }

    /**
     * The LiveData starts true, meaning the nav bar is visible.
     */
    fun toggleNavBar(toggleOn: Boolean) {
        toggleMainNavBarVisibility.value = toggleOn
    }

    fun logOfferEvent(
        event: OffersLogEvent,
        indexSizePair: Pair<Int, Int>? = null
    ) {
        // Adds to the event whether any filter is selected.
        viewPortLogger.logOfferEvent(event, isFilteringActive(), indexSizePair)
    }

    /**
     * Rebuilds the carousel whenever opening hours, saved stores, location, location-service state
     * or permission changes.
     */
    private fun collectCarouselItemFlow(): Flow<List<CarouselItem>> =
        combine(
            openingHoursByDate,
            favoriteStoresStateFlow,
            locationStateFlow,
            locationProviderService.locationServicesEnabled,
            locationPermissionStateFlow,
        ) { openingHoursByDate, stores, location, locationServicesEnabled, locationPermissionsGranted ->
            if (location == null || locationPermissionsGranted.not() || locationServicesEnabled.not()) {
                // Without a location, permission or enabled services, the carousel shows saved
                // stores in their given order as Regular cards. FindStores follows when there are
                // none, then a permission card or, with permission granted, a location-service
                // card, then ManageSavedStores when any store is saved.
                val carouselItems = mutableListOf<CarouselItem>()
                carouselItems += stores.map { store ->
                    val openingHours =
                        openingHoursByDate.find { it.id == store.id }?.openingHoursByDate
                    val storeAvailability = getStoreAvailabilityUseCase(openingHours)
                    CarouselItem.StoreCard.Regular(store, storeAvailability)
                }
                carouselItems += listOfNotNull(
                    CarouselItem.InfoCard.FindStores.takeIf { carouselItems.isEmpty() },
                    CarouselItem.InfoCard.LocationPermission.takeIf { locationPermissionsGranted.not() }
                        ?: CarouselItem.InfoCard.EnableLocationService.takeIf { locationServicesEnabled.not() },
                    CarouselItem.InfoCard.ManageSavedStores.takeIf { stores.isNotEmpty() },
                )
                return@combine carouselItems
            }
            // Only the first nearest store is considered, and only when it is not already saved;
            // its id is passed to storeIdsUseCase.
            val nearbyStores = storesRepository.getNearestStores(location)

            // The nearest store is only added when it isn't already one of the saved stores
            val nearbyId = nearbyStores.firstOrNull()?.takeIf { closestStore ->
                !stores.map { it.id }.contains(closestStore.id)
            }

            nearbyId?.let {
                storeIdsUseCase.putNearbyStoreId(nearbyId.id)
            }

            val allStores = (stores + nearbyId).filterNotNull().toMutableList()
            val storesWithDistance =
                allStores.map { store ->
                    val distance = Distance.toKm(
                        location.latitude,
                        location.longitude,
                        store.latitude,
                        store.longitude,
                    )
                    Pair(store, distance)
                }
            // The closest store within youAreHereRange becomes the YouAreHere card and leaves the
            // list. For example, stores at 0.03 and 0.04 give the 0.03 one, and a single store at
            // 0.06 gives none.
            val youAreHereStore = storesWithDistance
                .filter { (_, distance) -> distance in youAreHereRange }
                .minByOrNull { (_, distance) -> distance }
                ?.first
            allStores.remove(youAreHereStore)

            // Only stores flagged favorite get Regular cards, so an unsaved nearest store appears
            // only as the Closest card below.
            val storeCarouselItems = allStores
                .filter { store -> store.favorite }
                .map { store ->
                    val openingHours =
                        openingHoursByDate.find { it.id == store.id }?.openingHoursByDate
                    val storeAvailability = getStoreAvailabilityUseCase(openingHours)
                    CarouselItem.StoreCard.Regular(store, storeAvailability)
                }
            // Card order: YouAreHere; Regular cards; FindStores when there is no Regular card;
            // Closest when the nearest unsaved store is not already the YouAreHere card;
            // ManageSavedStores when any store is saved.
            listOfNotNull(
                youAreHereStore?.let { store ->
                    val openingHours =
                        openingHoursByDate.find { it.id == store.id }?.openingHoursByDate
                    val storeAvailability = getStoreAvailabilityUseCase(openingHours)
                    CarouselItem.StoreCard.YouAreHere(store, storeAvailability)
                },
            ) + storeCarouselItems + listOfNotNull(
                CarouselItem.InfoCard.FindStores.takeIf { storeCarouselItems.isEmpty() },
                nearbyId?.takeIf { nearbyStore ->
                    nearbyStore != youAreHereStore
                }?.let { store ->
                    val openingHours =
                        openingHoursByDate.find { it.id == store.id }?.openingHoursByDate
                    val storeAvailability = getStoreAvailabilityUseCase(openingHours)
                    CarouselItem.StoreCard.Closest(store, storeAvailability)
                },
                CarouselItem.InfoCard.ManageSavedStores.takeIf { stores.isNotEmpty() },
            )
        }

    /**
     * Launched from init; cancelled with viewModelScope.
     */
    private fun fetchRemoteStores() {
        viewModelScope.launch {
            storesStateHolder.fetchRemoteUserStores()
        }
    }

    /**
     * Collects for the view model's lifetime and writes each derived state into
     * storeDetailScreenStateMutableStateFlow. Nothing is produced until loadStoreDetails publishes
     * a store, because that input is filtered to non-null.
     */
    private fun collectStoreDetailFlow() {
        viewModelScope.launch {
            combine(
                openingHoursByDate,
                storeDetailMutableStateFlow.filterNotNull(),
                favoriteStoresStateFlow,
                locationStateFlow,
            ) { openingHoursByDate, currentStoreInState, favoriteStores, location ->
                val distanceToStore = location?.let { locationValue ->
                    Distance.toKm(
                        locationValue.latitude,
                        locationValue.longitude,
                        currentStoreInState.latitude,
                        currentStoreInState.longitude,
                    )
                }
                // Within youAreHereRange, the store gets the Loaded state as the nearby store.
                // Otherwise it gets StandardLoaded, with its own opening hours and a distance that
                // is null without a location.
                val hasDistanceToThisStore =
                    distanceToStore != null && distanceToStore in youAreHereRange

                val storeDetailState: StoreDetailScreenState =
                    when {
                        hasDistanceToThisStore -> {
                            StoreDetailScreenState.Loaded(
                                nearbyStore = currentStoreInState,
                                favoriteStores = favoriteStores,
                                openingHoursByDate = openingHoursByDate,
                            )
                        }
                        else -> {
                            StoreDetailScreenState.StandardLoaded(
                                storeInfo = currentStoreInState,
                                favoriteStores = favoriteStores,
                                openingHours = openingHoursByDate.find {
                                    it.id == currentStoreInState.id
                                }?.openingHoursByDate,
                                distance = distanceToStore,
                            )
                        }
                    }

                storeDetailState
            }.collect { storeDetailState ->
                storeDetailScreenStateMutableStateFlow.value = storeDetailState
            }
        }
    }

    /**
     * Waits 500 ms before logging each store. StateFlow delivery is conflated, so a store replaced
     * by another during the wait is never collected; only the latest one is logged.
     */
    private fun logStoreWithDelay() {
        viewModelScope.launch {
            currentStoreMutableStateFlow
                .filterNotNull()
                .collect { store ->
                    delay(500)
                    logCurrentStore(store.id)
                }
        }
    }

    /**
     * Logging runs on the IO dispatcher, so callers on the main thread return at once.
     */
    fun logStampCardEvent(event: StampCardLogEvent) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                viewPortLogger.logStampCardEvent(event)
            }
        }
    }

    /**
     * Opens or closes the offer filter view; opening and closing are logged through
     * isOfferFiltersViewOpen. source names the control that asked (kept for the caller's reading).
     */
    fun setShowOfferFiltersView(show: Boolean, source: String) {
        isOfferFiltersViewOpen = show
    }

    /** Deselects a selected offer filter (a tap on its chip); source is logged as in onOfferFilterSelected. */
    fun removeOfferFilter(offerFilter: Filter, source: String) {
        // Only a selected filter is toggled, so this never selects one. The filter must equal an
        // entry of activeOfferFilters.
        if (offerFilter.isSelected) onOfferFilterSelected(offerFilter, source)
    }

    fun clearShouldScrollToTopSignal() {
        shouldScrollToTop.value = false
    }

    /** The active offers of the loaded store, each with that store; empty until a store is loaded. */
    fun getStoreOfferList(): List<Pair<OfferModels.StoreOffer, DB.Store>> {
        // Reads filteredOffers, so the list follows the current filter selection.
        val store = storeDetailMutableStateFlow.value ?: return emptyList()
        return filteredOffers.value.map { it.storeOffer to store }
    }

    /** The catering campaign has been seen in the loaded store: its card is not shown there again. */
    suspend fun markRecipeCampaignAsSeen() {
        // Only stores the dismissal; isCateringCardVisible is not changed here.
        storeDetailMutableStateFlow.value?.let { cateringCardStoreId.dismissedCateringCard(it.id) }
    }

    /** Opens the catering web page of the loaded store. */
    fun openCateringWeb() {
        // Returns without sending an event when no store is loaded.
        val url = storeDetailMutableStateFlow.value?.cateringUrl ?: return
        viewModelScope.launch { storeEventChannelHolder.send(StoreEvent.OpenUrl(url)) }
    }

    /**
     * Raises the signal and lowers it after 500 ms, giving collectors that window to react.
     */
    fun scrollToTop() {
        shouldScrollToTop.value = true
        viewModelScope.launch {
            delay(500)
            shouldScrollToTop.value = false
        }
    }
}
