package se.valsanix.mss.zerofriction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import se.valsanix.mss.api.trip.cloud.extenda.token.ExtendaIdTokenProvider
import se.valsanix.mss.trip.models.TripState

/**
 * Subscribes to [TripState] and, for each newly active trip (distinct receipt id),
 * refreshes the Extenda ID token when Scan&Go entity operations are enabled for the current store.
 *
 * Runs on [applicationIoScope].
 */
class ZeroFrictionWarmup(
    applicationIoScope: CoroutineScope,
    tripStateFlow: Flow<TripState>,
    private val extendaIdTokenProvider: ExtendaIdTokenProvider,
    private val zeroFrictionConfiguration: ZeroFrictionConfiguration
) {
    /**
     * Collection starts on construction and no Job is kept, so it stops only with
     * applicationIoScope.
     */
    init {
        // Inactive states are filtered out first, so the same receipt id coming back after one
        // never triggers another refresh.
        tripStateFlow
            .filterIsInstance<TripState.ActiveTrip>()
            .distinctUntilChangedBy { it.receipt.id }
            .onEach {
                // Read for each new trip, so a store change applies from the next trip.
                if (zeroFrictionConfiguration.isScanNGoEntityOperationsEnabledForCurrentStore()) {
                    extendaIdTokenProvider.refresh()
                }
            }
            .launchIn(applicationIoScope)
    }
}
