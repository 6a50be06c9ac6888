/*
 * Holds either a resolved StoreSelectionMode or a bare error outcome.
 */
package se.valsanix.mss.trip.store

sealed class SelectionModeAsync {
    data class Result(val storeSelectionMode: StoreSelectionMode) : SelectionModeAsync()
    data object Error : SelectionModeAsync()
}
