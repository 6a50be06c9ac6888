/*
 * Watches the trip state stream and publishes a bulk discount state for the current receipt. When
 * an active trip with a new receipt id appears, it emits Loading, asks the gateway for optional
 * discounts, then emits Empty, Error or Success. A Ready trip state resets it to None. Both
 * listeners are launched in the IO scope at construction. Before discounts are published, the
 * config flag and the active trip are rechecked.
 */
package se.valsanix.mss.bulk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.GetOptionalDiscountsResult
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.CurrentConfiguration
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.isActiveTrip

import timber.log.Timber

class StartupBulkDiscountManager (
    private val applicationIoScope: CoroutineScope,
    private val currentConfigFlow: Flow<CurrentConfiguration>,
    private val tripStateFlow: Flow<TripState>,
    private val mssApiGateway: MssApiGateway
) {
    /**
     * Starts as None; only this class writes it, and outside code gets the read-only view below.
     */
    private val _bulkDiscountsFlow: MutableStateFlow<StartupBulkDiscountState> =
        MutableStateFlow(StartupBulkDiscountState.None)
    val bulkDiscountsFlow: StateFlow<StartupBulkDiscountState> = _bulkDiscountsFlow.asStateFlow()

    init {
        listenForActiveTrip()
        listenForReady()
    }

    private fun listenForActiveTrip() {
        Timber.d("listenForActiveTrip")
        // Fetches run inside onEach, so receipt ids A, A, B trigger exactly two fetches, one after
        // another in this collector.
        tripStateFlow
            .filterIsInstance<TripState.ActiveTrip>()
            // omit duplicate trip states, don't fetch offers if same receipt id but different trip state
            .distinctUntilChangedBy {
                it.receipt.id
            }
            .onEach { trip ->
                fetchBulkOffers(trip.receipt)
            }
            .launchIn(applicationIoScope)
    }

    private fun listenForReady() {
        Timber.d("listenForReady")
        tripStateFlow
            .filterIsInstance<TripState.Ready>()
            .onEach {
                clear()
            }
            .launchIn(applicationIoScope)
    }

    private suspend fun fetchBulkOffers(
        receipt: MssReceipt
    ) {
        // Every path below replaces Loading with another state, so collectors never stay on
        // Loading after the call returns.
        _bulkDiscountsFlow.emit(StartupBulkDiscountState.Loading)

        val optionalDiscounts: GetOptionalDiscountsResult = mssApiGateway.getOptionalDiscounts(
            receiptId = receipt.id,
            mssTotals = receipt.totals
        )

        // The trip may have ended while the request was suspended, so a late result is dropped and
        // the state reset.
        if (!tripStateFlow.isActiveTrip()) {
            Timber.d("fetchBulkOffers - no active trip - clear and return")
            clear()
            return
        }

        when (optionalDiscounts) {
            is GetOptionalDiscountsResult.Successful -> {
                // A successful but empty list is reported the same way as SuccessfulNoDiscounts.
                if (optionalDiscounts.bulkDiscounts.isEmpty())
                    _bulkDiscountsFlow.emit(StartupBulkDiscountState.Empty)
                else
                    processDiscounts(optionalDiscounts.bulkDiscounts)
            }

            is GetOptionalDiscountsResult.SuccessfulNoDiscounts -> {
                _bulkDiscountsFlow.emit(StartupBulkDiscountState.Empty)
            }

            is GetOptionalDiscountsResult.Failed -> {
                _bulkDiscountsFlow.emit(StartupBulkDiscountState.Error)
            }
        }
    }

    private suspend fun processDiscounts(bulkDiscounts: List<Discount>) {
        // Takes a single configuration value; later config changes don't re-run this.
        val currentConfiguration = currentConfigFlow
            .first()

        // With the flag off, fetched discounts are discarded and the state goes to None, not
        // Empty.
        if (!currentConfiguration.get(Configuration.CartBulkDiscountsEnabled)) {
            Timber.d("processDiscounts - CartBulkDiscountsEnabled is false - clear and return")
            clear()
            return
        }

        // Checked again because first() can suspend, giving the trip time to end.
        if (!tripStateFlow.isActiveTrip()) {
            Timber.d("processDiscounts - no active trip - clear and return")
            clear()
            return
        }

        Timber.d("processDiscounts - emit ${bulkDiscounts.size} bulk discounts")
        _bulkDiscountsFlow.emit(StartupBulkDiscountState.Success(bulkDiscounts))
    }

    /**
     * None matches the initial state, so after a reset collectors see the same state as before any
     * trip.
     */
    private suspend fun clear() {
        Timber.d("clear - emit emptyList")
        _bulkDiscountsFlow.emit(StartupBulkDiscountState.None)
    }
}
