/*
 * Sealed set of store-selection outcomes: one nearby MssStore, one nearby NonMssStore, candidate
 * lists when every store is too far, or no stores.
 */
package se.valsanix.mss.trip.store

import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore

internal sealed class Decision {

    class NearbyMssStore(val store: MssStore) : Decision()

    class NearbyNonMssStore(val store: NonMssStore) : Decision()

    class TooFarFromAnyStore(
        val mssStores: List<MssStore>,
        val nonMssStore: List<NonMssStore>?
    ) : Decision()

    data object NoStores : Decision()
}
