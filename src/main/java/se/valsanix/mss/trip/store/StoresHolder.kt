/*
 * Holds the fetched MSS and non-MSS store lists and returns them either in fetch order or sorted
 * nearest first for a location; creation fails without MSS stores.
 */
package se.valsanix.mss.trip.store

import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore

data class StoresHolder private constructor(
    private val mssStores: List<MssStore>,
    private val nonMssStores: List<NonMssStore>?
) {

    /**
     * The sort is stable and returns a new list, so stores at equal distance keep fetch order and
     * the held list stays unchanged.
     */
    fun mssStoresByLocation(location: SimpleStoreLocation): List<MssStore> = mssStores.sortedBy { location.distanceTo(it) }

    fun nonMssStoresByLocation(location: SimpleStoreLocation): List<NonMssStore>? = nonMssStores?.sortedBy { location.distanceTo(it) }

    fun mssStoresAsOrderedWhenFetched(): List<MssStore> = mssStores

    fun nonMssStoresAsOrderedWhenFetched(): List<NonMssStore>? = nonMssStores

    companion object {
        fun create(mssStores: List<MssStore>, nonMssStores: List<NonMssStore>?): StoresHolder? =
            if(mssStores.isNullOrEmpty()) { null }
            else { StoresHolder(mssStores, nonMssStores) }
    }
}
