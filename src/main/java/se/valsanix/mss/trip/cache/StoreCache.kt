/*
 * Declares a suspending read of a store by integer id, with a nullable result, and a suspending
 * write of a store.
 */
package se.valsanix.mss.trip.cache

import se.valsanix.mss.models.MssStore

interface StoreCache {

    suspend fun get(storeId: Int): MssStore?

    suspend fun set(store: MssStore)
}
