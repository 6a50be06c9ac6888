/*
 * Result of loading debug stores: both store lists on success, or one failure object carrying no
 * detail.
 */
package se.valsanix.mss.trip.store.debug

import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore

sealed class AvailableDebugStoresResult {
    data class Successful(
        val mssStores: List<MssStore>,
        val nonMssStores: List<NonMssStore>,
    ) : AvailableDebugStoresResult()
    object Failed : AvailableDebugStoresResult()
}
