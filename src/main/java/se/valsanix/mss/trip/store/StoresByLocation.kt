/*
 * Returns stores near a position, reusing the last fetched result until the caller has moved at
 * least a configured distance from where it was fetched. get checks the cached location and holder
 * and calls fetch when they are missing or too far away. fetch queries the API gateway, logs the
 * duration and outcome, and builds a StoresHolder. The cache is two mutable fields; in debug
 * builds, a coroutine on the application IO scope clears them whenever either debug store setting
 * changes.
 */
package se.valsanix.mss.trip.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logGetStoresByPosition
import se.valsanix.mss.analytics.logGetStoresByPositionFailed
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.common.StoresByPositionResult
import se.valsanix.mss.api.common.toPrintableError
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.init.MSS_DEBUG

class StoresByLocation(
    applicationIoScope: CoroutineScope,
    private val apiGateway: MssApiGateway,
    private val useCachedStoreUntilMovingAtLeastMeters: Long,
    configurationProvider: ConfigurationProvider,
) {
    /**
     * Both fields are set together, and only after a successful fetch; if either is null, the next
     * get fetches again.
     */
    private var lastFetchedLocation: SimpleStoreLocation? = null
    private var lastFetchedStoresHolder: StoresHolder? = null

    init {
        if (MSS_DEBUG) {
            // Drop the cache whenever the debug store settings change
            configurationProvider.currentConfig.map {
                Pair(
                    it[Configuration.DebugMockStores],
                    it[Configuration.DebugMosWalkabout],
                )
            }.distinctUntilChanged().onEach {
                lastFetchedLocation = null
                lastFetchedStoresHolder = null
            }.launchIn(applicationIoScope)
        }
    }

    fun get(location: SimpleStoreLocation): StoresHolder? {
        // Copied into locals so the checks and the fallback return use one snapshot, even if the
        // debug collector clears the fields in the meantime.
        val lastFetchedLocation = this.lastFetchedLocation
        val lastFetchedStoresHolder = this.lastFetchedStoresHolder
        // Example: with the threshold at 500 meters, a move of 499 reuses the cache, while a move
        // of 500 triggers a new fetch.
        if (lastFetchedLocation == null ||
            lastFetchedStoresHolder == null ||
            location.distanceTo(lastFetchedLocation) >= useCachedStoreUntilMovingAtLeastMeters
        ) {
            val storesHolder = fetch(location)
            // On failure the cache is left unchanged, so the older holder is returned below, or
            // null if there has never been a successful fetch.
            if (storesHolder != null) {
                this.lastFetchedLocation = location
                this.lastFetchedStoresHolder = storesHolder
                return storesHolder
            }
        }

        return lastFetchedStoresHolder
    }

    private fun fetch(location: SimpleStoreLocation): StoresHolder? {
        val elapsedTime = ElapsedTime()
        // ElapsedTime is created before the request, so both log paths report how long the call
        // took.
        return when (val storesByPositionResult = apiGateway.storesByPosition(location.latitude(), location.longitude())) {
            is StoresByPositionResult.Failed -> {
                logGetStoresByPositionFailed(
                    reason = storesByPositionResult.toPrintableError(),
                    elapsedTimeMs = elapsedTime.get(),
                )
                null
            }
            is StoresByPositionResult.Successful -> {
                logGetStoresByPosition(
                    correlationId = storesByPositionResult.correlationId,
                    elapsedTimeMs = elapsedTime.get(),
                )
                StoresHolder.create(
                    mssStores = storesByPositionResult.mssStores,
                    nonMssStores = storesByPositionResult.nonMssStores,
                )
            }
        }
    }
}
