/*
 * Adds today's opening hours and an open-now flag to a list of stores. It calls the stores API
 * only when some store is missing from the shared cache, and otherwise builds the result from the
 * cache.
 */
package se.valsanix.handla.stores.usecases

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.StoresApi
import se.valsanix.handla.stores.repos.ZippedStoresAndOpeningHoursCache

@Singleton
class StoreOpeningHoursUseCase @Inject constructor(
    private val storesApi: StoresApi,
    private val isStoreOpenUseCase: IsStoreOpenUseCase,
    private val zippedStoresAndOpeningHoursCache: ZippedStoresAndOpeningHoursCache
) {
    /**
     * Runs the lambda with this use case as receiver, so callers can reach the extension, e.g.
     * useCase { stores.zipWithOpeningHours() }.
     */
    operator fun <D> invoke(scopedLambda: StoreOpeningHoursUseCase.() -> D): D = scopedLambda(this)

    /**
     * Fix store data to include opening hours.
     */
    fun List<DB.Store>.zipWithOpeningHours(): Single<List<DB.Store>> {
        if (isEmpty()) return Single.just(listOf())

        val notCached = any { !zippedStoresAndOpeningHoursCache.contains(it.id) }

        if (notCached) {
            // One missing store refetches the whole list. Stores absent from the response come
            // back unchanged and are not cached, and an API error returns the input list.
            return storesApi.openingHours()
                .map { openingHoursList ->
                    this@zipWithOpeningHours.map { store ->
                        val openHoursToday = openingHoursList.stores.firstOrNull { it.id == store.id }?.today
                            ?: return@map store

                        // isOpenNow is computed here at fetch time, and later cache hits reuse
                        // that value.
                        store.copy(
                            openHoursToday = openHoursToday,
                            isOpenNow = isStoreOpenUseCase(openHoursToday)
                        ).also {
                            zippedStoresAndOpeningHoursCache[store.id] = it
                        }
                    }
                }
                .onErrorReturnItem(this@zipWithOpeningHours)
        } else {
            val stores = map { store ->
                val storeWithOpeningHours = zippedStoresAndOpeningHoursCache[store.id]

                store.copy(
                    openHoursToday = storeWithOpeningHours?.openHoursToday ?: store.openHoursToday,
                    isOpenNow = storeWithOpeningHours?.isOpenNow ?: store.isOpenNow
                )
            }

            return Single.just(stores)
        }
    }
}
