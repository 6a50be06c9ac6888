package se.valsanix.mss.trip.cache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import se.valsanix.mss.models.MssStore
import timber.log.Timber

/**
 * StoreCache kept in a Preferences DataStore: each store is stored as JSON under its id. A failed
 * read or write is logged and treated as a miss.
 */
class StoreCacheDataStore(
    private val dataStoreProvider: () -> DataStore<Preferences>
) : StoreCache {
    private val dataStore: DataStore<Preferences> by lazy { dataStoreProvider() }
    private val json = Json { ignoreUnknownKeys = true }

    private fun key(storeId: Int) = stringPreferencesKey("store_$storeId")

    override suspend fun get(storeId: Int): MssStore? = try {
        dataStore.data.first()[key(storeId)]?.let { json.decodeFromString<MssStore>(it) }
    } catch (e: Exception) {
        // A store that cannot be read is a cache miss; the caller then asks the backend.
        Timber.e(StoreCacheGetException("Failed to get store $storeId", e))
        null
    }

    override suspend fun set(store: MssStore) {
        try {
            dataStore.edit { it[key(store.storeId)] = json.encodeToString(store) }
        } catch (e: Exception) {
            Timber.e(StoreCacheSetException("Failed to set store ${store.storeId}", e))
        }
    }
}
