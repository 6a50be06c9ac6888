/*
 * Describes the possible outcomes of store selection: a nearby MSS store to start at, a nearby
 * non-MSS store, only distant stores, or no usable location.
 */
package se.valsanix.mss.trip.store

sealed class StoreSelectionMode {

    data class ReadyToStart(val mssStore: StoreSelectionMssStore) : StoreSelectionMode()

    data class TooCloseToNonMssStore(val nonMssStore: StoreSelectionNonMssStore) : StoreSelectionMode()

    data class TooFarFromAnyStore(
        val mssStores: List<StoreSelectionMssStore>,
        val nonMssStores: List<StoreSelectionNonMssStore>?
    ) : StoreSelectionMode()

    data class UnableToFindValidLocation(val isPreciseLocationGranted: Boolean) : StoreSelectionMode()
}
