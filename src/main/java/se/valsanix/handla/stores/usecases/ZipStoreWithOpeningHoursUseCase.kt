package se.valsanix.handla.stores.usecases

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.valsanix.handla.IcaResult
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.StoresApi
import se.valsanix.handla.stores.repos.ZippedStoresAndOpeningHoursCache
import se.valsanix.handla.wrapToIcaResult
import timber.log.Timber

/**
 * Two concurrent calls are not synchronized; they may both zip and cache the same data.
 */
class ZipStoreWithOpeningHoursUseCase @Inject constructor(
    private val storesApi: StoresApi,
    private val isStoreOpenUseCase: IsStoreOpenUseCase,
    private val zippedStoresAndOpeningHoursCache: ZippedStoresAndOpeningHoursCache
) {
    /**
     * Runs the lambda with this use case as receiver and returns its result.
     */
    fun <D> use(lambda: ZipStoreWithOpeningHoursUseCase.() -> D): D = lambda(this)

    // A store that the opening-hours list leaves out is returned as it is.
    suspend infix fun zip(store: DB.Store) =
        invoke(listOf(store)).firstOrNull() ?: store

    suspend operator fun invoke(stores: List<DB.Store>): List<DB.Store> {
        val cached = zipWithCachedStoresOpeningHours(stores)
        // An empty result means at least one store was uncached, so the whole list is fetched
        // again. An empty input also ends up here and still calls the API.
        if (cached.isNotEmpty()) {
            return cached
        }

        val remote = zipRemoteOpeningHours(stores)
        // Keys are store ids. Dropped stores are not cached, and on failure (the unchanged input
        // list comes back) nothing is cached, so the next call fetches again.
        if (remote !== stores) zippedStoresAndOpeningHoursCache.putAll(remote.associateBy { it.id })
        return remote
    }

    private suspend fun zipRemoteOpeningHours(stores: List<DB.Store>): List<DB.Store> {
        return try {
            withContext(Dispatchers.IO) {
                when (val result = wrapToIcaResult { storesApi.getOpeningHours() }) {
                    is IcaResult.Success -> {
                        // Stores without a matching opening-hours entry are dropped, so the result
                        // can be shorter than the input.
                        result.data.let { openingHoursList ->
                            stores.mapNotNull { store ->
                                val openingHours = openingHoursList.stores.firstOrNull { openingHours ->
                                    openingHours.id == store.id
                                }

                                openingHours?.let { openingHours ->
                                    store.copy(
                                        openHoursToday = openingHours.today,
                                        isOpenNow = isStoreOpenUseCase(openingHours.today),
                                    )
                                }
                            }
                        }
                    }

                    is IcaResult.Error -> {
                        Timber.e("Couldn't get remote opening hours: ${result.detail}")
                        // If getting opening hours fails, return the stores as-is, without opening hours
                        stores
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("Couldn't get remote opening hours: ${e.message}")
            // If getting opening hours fails, return the stores as-is, without opening hours
            stores
        }
    }

    /**
     * Cached values are used only when every requested store id is cached; otherwise an empty list
     * signals a miss.
     */
    private fun zipWithCachedStoresOpeningHours(stores: List<DB.Store>): List<DB.Store> {
        val allCached = stores.all { store ->
            zippedStoresAndOpeningHoursCache.contains(store.id)
        }

        return if (allCached) {
            stores.map { store ->
                val cachedStore = zippedStoresAndOpeningHoursCache.get(store.id)
                // A null cached field keeps the incoming store's value.
                val openHoursToday = cachedStore?.openHoursToday ?: store.openHoursToday
                val isOpenNow = cachedStore?.isOpenNow ?: store.isOpenNow
                store.copy(openHoursToday = openHoursToday, isOpenNow = isOpenNow)
            }
        } else {
            emptyList()
        }
    }
}
