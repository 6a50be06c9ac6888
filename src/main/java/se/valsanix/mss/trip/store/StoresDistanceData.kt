/*
 * Builds maps from store id to rounded distance from one location, for both kinds of store;
 * nothing is built without MSS stores.
 */
package se.valsanix.mss.trip.store

import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore
import kotlin.math.roundToInt

class StoresDistanceData private constructor(
    val mssStoresDistance: Map<Int, Int>,
    val nonMssStoresDistance: Map<Int, Int>?
) {
    companion object {
        fun create(mssStores: List<MssStore>, nonMssStores: List<NonMssStore>?, location: SimpleStoreLocation): StoresDistanceData? {
            // Returning null tells the caller there is no MSS store to measure.
            if(mssStores.isNullOrEmpty()) {
                return null
            }

            // A duplicate store id keeps the last store's distance, and a distance of 12.5 rounds
            // to 13.
            val mssStoresDistance = mssStores.associate {
                it.storeId to location.distanceTo(it).roundToInt()
            }
            // An empty non-MSS distance map is reported as null
            val nonMssStoresDistance = nonMssStores?.associate {
                it.storeId to location.distanceTo(it).roundToInt()
            }?.ifEmpty { null }

            return StoresDistanceData(mssStoresDistance, nonMssStoresDistance)
        }
    }
}
