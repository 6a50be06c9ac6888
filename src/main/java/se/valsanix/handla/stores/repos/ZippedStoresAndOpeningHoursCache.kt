/*
 * An in-memory map from store id to store, marked @Singleton so injection hands out one shared
 * instance. It is read through contains and get and written through set or putAll.
 */
package se.valsanix.handla.stores.repos

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Singleton

import se.valsanix.handla.stores.models.DB

@Singleton
class ZippedStoresAndOpeningHoursCache {
    /**
     * The ConcurrentHashMap lets several threads read and write entries at once without extra
     * locking.
     */
    private val zippedStoresAndOpeningHoursCache: MutableMap<Int, DB.Store> = ConcurrentHashMap()

    /**
     * Map.contains checks keys, so this asks whether storeId is cached.
     */
    fun contains(storeId: Int) = zippedStoresAndOpeningHoursCache.contains(storeId)
    /**
     * Gives null when storeId is not cached.
     */
    operator fun get(storeId: Int) = zippedStoresAndOpeningHoursCache[storeId]
    operator fun set(storeId: Int, store: DB.Store) {
        zippedStoresAndOpeningHoursCache[storeId] = store
    }

    /**
     * Any id that is already present is overwritten by the incoming store.
     */
    fun putAll(stores: Map<Int, DB.Store>) {
        zippedStoresAndOpeningHoursCache.putAll(stores)
    }
}
