package se.valsanix.mss.offers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import se.valsanix.mss.bulk.StartupBulkDiscountState
import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.shoppinglists.models.mapOrError
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.isActiveTripWithZeroScannedItems
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration

/**
 * Responsible for handling display of offers when starting up a new trip.
 * Only offers for self scan are considered.
 *
 * Listens to trip events ([TripState.ActiveTrip]); offers are fetched when the bulk discount state is
 * [StartupBulkDiscountState.Error] or [StartupBulkDiscountState.Empty].
 *
 * Once a scanner screen is displayed [TripState.Ready], [selfScanOffers] is reset to [StartupOffersState.Empty].
 */
class StartupOffersManager(
    private val applicationIoScope: CoroutineScope,
    private val tripStateFlow: Flow<TripState>,
    private val bulkDiscountsFlow: Flow<StartupBulkDiscountState>,
    private val startupOffersCallback: StartupOffersCallback,
    private val zeroFrictionConfiguration: ZeroFrictionConfiguration,
) {

    private val _selfScanOffers = MutableStateFlow<StartupOffersState>(StartupOffersState.Empty)
    val selfScanOffers = _selfScanOffers.asStateFlow()

    /**
     * Both collectors run in applicationIoScope until that scope is cancelled, independent of this
     * object's callers.
     */
    init {
        listenForActiveTrip()
        listenForReady()
    }

    /**
     * tryEmit on a MutableStateFlow never suspends and always succeeds, so clear() can be called
     * from any thread without a coroutine.
     */
    fun clear() = _selfScanOffers.tryEmit(StartupOffersState.Empty)

    private fun listenForActiveTrip() {
        tripStateFlow
            .filterIsInstance<TripState.ActiveTrip>()
            .distinctUntilChangedBy { it.receipt.id } // Avoid fetching offers multiple time for the same trip
            .flatMapLatest {
                // The store setting is read once per new receipt id, not again for each bulk
                // discount event.
                if (zeroFrictionConfiguration.isSelfScanOfferEnabledForCurrentStore()) {
                    // flatMapLatest cancels this collection when a trip with a new receipt id
                    // arrives, so bulk events are only ever paired with the current trip.
                    bulkDiscountsFlow.map { event -> Pair(it, event) }
                } else {
                    // Skip offers if not applicable
                    emptyFlow()
                }
            }
            .onEach { (tripState, event) ->
                // Only fetch offers when bulk discounts failed or are empty
                if (event !is StartupBulkDiscountState.Error &&
                    event !is StartupBulkDiscountState.Empty) {
                    // Loading, Success or None: nothing to do
                    return@onEach
                }

                // If no offers provided, skip
                val offers = startupOffersCallback.offers(tripState.store.storeId)
                    ?.map { it.mapOrError() }
                    ?.filterIsInstance<OfferData.Offer>() // Only care for actual offers
                    ?.filter { it.isSelfScan } // Only care for self scan here

                // Unlike an empty search result, no offers leaves the current state untouched.
                if (offers.isNullOrEmpty()) {
                    return@onEach
                }

                // Performing a search to get the offer details
                val results = startupOffersCallback.search(offers.map { it.id }.toSet(), tripState.store.storeId)
                val offersDetails = results.values
                    .map { it.mapOrError() }
                    .filterIsInstance<OfferData.Offer>()

                // The search may return no usable offers even when ids were sent, so any earlier
                // Success is replaced.
                if (offersDetails.isEmpty()) {
                    // No offer details found, reset state
                    _selfScanOffers.tryEmit(StartupOffersState.Empty)
                    return@onEach
                }

                /**
                 * Offers might have been received some time after starting a trip,
                 * make sure the trip still has zero scanned items before showing them
                 */
                if (tripStateFlow.isActiveTripWithZeroScannedItems()) {
                    // Checks the live trip state rather than the captured tripState, since the
                    // offers and search calls may finish after items were scanned.
                    _selfScanOffers.tryEmit(StartupOffersState.Success(offersDetails))
                } else {
                    _selfScanOffers.tryEmit(StartupOffersState.Empty)
                }
            }
            .launchIn(applicationIoScope)
    }

    // Clears the offers whenever the scanner screen is entered.
    private fun listenForReady() {
        tripStateFlow.filterIsInstance<TripState.Ready>()
            .onEach { clear() }
            .launchIn(applicationIoScope)
    }
}
