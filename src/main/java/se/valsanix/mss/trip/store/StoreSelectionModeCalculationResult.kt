/*
 * Models the outcome of choosing a store selection mode as a sealed result: waiting for a usable
 * location, success carrying the chosen mode, or no stores at a known location. Every case exposes
 * location and distance data.
 */
package se.valsanix.mss.trip.store

import androidx.compose.runtime.Stable

@Stable
sealed class StoreSelectionModeCalculationResult {
    abstract val location: SimpleStoreLocation?
    abstract val storesDistanceData: StoresDistanceData?

    data class WaitingForValidLocation(
        override val location: SimpleStoreLocation?,
        override val storesDistanceData: StoresDistanceData?,
    ) : StoreSelectionModeCalculationResult()

    data class Successful(
        override val location: SimpleStoreLocation?,
        override val storesDistanceData: StoresDistanceData?,
        val storeSelectionMode: StoreSelectionMode,
    ) : StoreSelectionModeCalculationResult()

    /**
     * Here location is required to be non-null, and distance data defaults to null.
     */
    data class NoStores(
        override val location: SimpleStoreLocation,
        override val storesDistanceData: StoresDistanceData? = null,
    ) : StoreSelectionModeCalculationResult()
}
