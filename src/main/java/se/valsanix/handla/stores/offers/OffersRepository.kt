/*
 * Fronts the offers API with caches so repeated lookups can skip the network. Most reads first ask
 * OffersCache, which is keyed by offer id and store id; misses go to offersApi.offerSearch, and
 * the response is written back into that cache on the io scheduler before the result is emitted.
 * Recipe offers are kept in a separate in-memory map that expires after three hours. When the
 * network fails, offers-and-discounts falls back to cached store offers, and offer-to-store links
 * are stored through the DAO in suspend functions.
 */
package se.valsanix.handla.stores.offers

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Cache
import se.valsanix.handla.cache.invalidate
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.OffersApi
import se.valsanix.handla.stores.offers.models.StoreIds
import se.valsanix.handla.stores.repos.StoresRepository
import timber.log.Timber

@Singleton
class OffersRepository @Inject constructor(
    val offersApi: OffersApi,
    val storesRepository: StoresRepository,
    private val cache: OffersCache,
    private val httpCache: Cache,
    private val offerStoreMappingDao: OfferStoreMappingDao
) {
    /**
     * Keyed by the pair (recipeId, favoriteStoreId) in that order, as built in fetchRecipeOffers.
     */
    private val recipeOffersCache = mutableMapOf<Pair<Long, Int>, CachedRecipeOffers>()

    companion object {
        // 3 * 60 * 60 * 1000 = 10,800,000 ms, which fits in an Int and is compared against a
        // difference of Long millisecond timestamps.
        private const val RECIPE_OFFERS_CACHE_DURATION = 3 * 60 * 60 * 1000 // 3 hours in milliseconds
    }
    fun getOffersForStore(storeId: Int): List<OfferModels.StoreOffer>? {
        return cache.getForStore(storeId)
    }

    /**
     * Only the first emission of favorite stores is used, and a load error becomes an empty store
     * list, so this emits an empty list instead of failing. Stores with no cached entry for the
     * offer are dropped, so nothing here touches the network.
     */
    fun getAllStoreOffersForId(offerId: String): Single<List<OfferModels.StoreOffer>> {
        return storesRepository
                .loadFavoriteStores()
                .firstOrError()
                .onErrorReturn { listOf() }
                .map { stores -> stores.mapNotNull { store -> cache.get(offerId, store.id) } }
    }

    /**
     * A cache hit returns at once with no network call; only a miss falls through to offerRemote.
     */
    fun offer(offerId: String, storeId: Int): Maybe<OfferModels.StoreOffer> {
        return cache.get(offerId, storeId)?.let {
            Maybe.just(it)
        } ?: offerRemote(offerId, storeId)
    }

    private fun offerRemote(offerId: String, storeId: Int): Maybe<OfferModels.StoreOffer> {
        return offersApi
                .offerSearch(OfferModels.OfferDetailBody(listOf(offerId), listOf(storeId)))
                .flatMapMaybe { response ->
                    Completable.fromAction {
                        // Each store in the response is cached under the requested offerId,
                        // including stores other than storeId, before the Maybe below is
                        // evaluated.
                        response.storeOffers.forEach { storeOffers ->
                            cache.cacheForStore(storeOffers.storeId, offerId, storeOffers.offers)
                        }
                    }.subscribeOn(Schedulers.io()).andThen(Maybe.create<OfferModels.StoreOffer> {
                        // Only the first offer of the matching store is emitted; if the store is
                        // absent or its list is empty, the Maybe completes empty instead of
                        // erroring.
                        val offer = response.storeOffers.firstOrNull { storeOffers -> storeOffers.storeId == storeId }?.offers?.firstOrNull()
                        if (offer == null) {
                            it.onComplete()
                        } else {
                            it.onSuccess(offer)
                        }
                    })
                }
                .doOnError {
                    // doOnError only logs, so the error still reaches the subscriber.
                    Timber.e(FailedToGetOfferFromNetwork(offerId, it))
                }
    }

    /**
     * Offer ids are sent and cached as strings, so cache keys match the String ids used by the
     * other methods.
     */
    fun offersRemote(offerIds: List<Long>, favoriteStoreIds: List<Int>): Single<List<OfferModels.StoreOffer>> {
        return offersApi
                .offerSearch(OfferModels.OfferDetailBody(offerIds.map { it.toString() }, favoriteStoreIds))
                .flatMap { offers ->
                    Completable.fromAction {
                        // The value built by this flatMap is discarded; it runs only for the
                        // caching side effect. For each store, every requested id is cached with
                        // the offers that match it, which is an empty list when the store returned
                        // none for that id.
                        offers.storeOffers.flatMap { data ->
                            val storeId = data.storeId
                            val offersPerStore = data.offers
                            offerIds.forEach { offerId ->
                                cache.cacheForStore(storeId, offerId.toString(), offersPerStore.filter { it.id == offerId.toString() })
                            }
                            // Returns from the flatMap lambda, not from offersRemote.
                            return@flatMap offersPerStore
                        }
                    }.subscribeOn(Schedulers.io()).andThen(
                        Single.just(offers)
                    )
                }.map { offers ->
                    offers.storeOffers.flatMap { it.offers }
                }.doOnError {
                    // Only the number of requested ids is logged, not the ids themselves.
                    Timber.e(FailedToGetMultipleOffersFromNetwork(offerIds.count(), it))
                }
    }

    fun fetchOfferDetails(offerId: String, storeIds: List<Int>): Single<List<OfferModels.OfferSearchResponse.StoreOffer>> {
        // Store ids of zero or below are dropped; if none remain, an empty list is returned
        // without a request.
        val validStoreIds = storeIds.filter { it > 0 }

        if (validStoreIds.isEmpty()) {
            return Single.just(emptyList())
        }

        // Stores whose offer was already checked are served from the cache, and only the rest are
        // sent to the API.
        val (cachedStoreIds, nonCachedStoreIds) = validStoreIds.partition { storeId ->
            cache.hasCheckedOffer(offerId, storeId)
        }

        // If all stores are already cached
        if (nonCachedStoreIds.isEmpty()) {
            // When every store is checked, the result comes fully from the cache; stores with no
            // cached offer are left out, not returned with empty lists.
            return Single.just(
                validStoreIds.mapNotNull { storeId ->
                    cache.getOffer(offerId, storeId)?.let { offer ->
                        OfferModels.OfferSearchResponse.StoreOffer(
                            storeId = storeId,
                            offers = listOf(offer)
                        )
                    }
                }
            )
        }

        // Fetch offer for non cached stores
        return offersApi
            .offerSearch(OfferModels.OfferDetailBody(listOf(offerId), nonCachedStoreIds))
            .onErrorResumeNext {
                // Any request error is replaced by a plain Exception whose message names the offer
                // id.
                throw Exception("OFFERS_ Unable to fetch Offers for $offerId)")
            }
            .flatMap { response ->
                Completable.fromAction {
                    response.storeOffers.forEach { storeOffers ->
                        cache.cacheForStore(storeOffers.storeId, offerId, storeOffers.offers)
                    }
                }
                .subscribeOn(Schedulers.io())
                .andThen(Single.just(response))
            }
            .map { response ->
                val existingStoreOffers = response.storeOffers + cachedStoreIds.mapNotNull { storeId ->
                    cache.getForStore(storeId)
                        ?.firstOrNull { it.id == offerId }
                        ?.let { OfferModels.OfferSearchResponse.StoreOffer(storeId, listOf(it)) }
                }
                // Response entries come first, followed by cached ones. For stores [1,2,3] with
                // only 1 checked, the request covers 2 and 3, and store 1 is appended if
                // getForStore holds the offer.
                existingStoreOffers
            }
    }

    fun getOffersWithoutStoreContext(offerIds: List<String>): List<OfferModels.StoreOffer> {
        return cache.getOffersWithoutStoreContext(offerIds)
    }

    fun fetchAllOfferDetailsForStores(offerIds: List<String>, storeIds: List<Int>): Single<List<OfferModels.OfferSearchResponse.StoreOffer>> {
        // An empty id list on either side yields an empty result with no request.
        if (storeIds.isEmpty() || offerIds.isEmpty()) {
            return Single.just(emptyList())
        }

        //check if we have any offer not checked for any store
        val anyOfferNotChecked = storeIds.any { storeId ->
            offerIds.any { offerId ->
                !cache.hasCheckedOffer(offerId, storeId)
            }
        }

        // A single unchecked (offer, store) pair triggers a fresh request for every offer at every
        // store. For example, with 2 stores and 3 offers where one pair is unchecked, all 6 pairs
        // are requested again.
        if (anyOfferNotChecked) {
            //for all stores, fetch all offers
            return offersApi
                .offerSearch(OfferModels.OfferDetailBody(offerIds, storeIds))
                .subscribeOn(Schedulers.io())
                .map { response ->
                    //cache all results for each store
                    response.storeOffers.forEach { storeOffers ->
                        val storeId = storeOffers.storeId
                        val offersForStore = storeOffers.offers
                        // Each offer is cached per store even when its filtered list is empty, so
                        // later calls can see that pair as already fetched.
                        offerIds.forEach { offerId ->
                            cache.cacheForStore(storeId, offerId, offersForStore.filter { it.id == offerId })
                        }
                    }

                    //return a result for all stores with all offers (or empty list for stores with no offers)
                    storeIds.map { storeId ->
                        val offersForStore = response.storeOffers
                            .firstOrNull { it.storeId == storeId }?.offers
                            ?.filter { offer -> offerIds.contains(offer.id) }
                            ?: emptyList()

                        // The result has one entry per requested store in request order, whatever
                        // the response order, with an empty offers list where the response had
                        // none.
                        OfferModels.OfferSearchResponse.StoreOffer(
                            storeId = storeId,
                            offers = offersForStore
                        )
                    }
                }
                .onErrorResumeNext {
                    // Placed after map, so it covers errors thrown during caching as well as
                    // network failures.
                    throw Exception("OFFERS_ Unable to fetch Offers for $offerIds)")
                }
        }

        // When everything was checked, every store still appears in the result, with offers being
        // only those getOffer finds.
        return Single.just(
            storeIds.map { storeId ->
                val offersForStore = offerIds.mapNotNull { offerId ->
                    cache.getOffer(offerId, storeId)
                }
                OfferModels.OfferSearchResponse.StoreOffer(
                    storeId = storeId,
                    offers = offersForStore
                )
            }
        )
    }

    fun fetchUserDiscounts(storeIds: List<Int>): Single<OfferModels.StoreDiscountResponse> {
        // Passed straight to the API with no caching or fallback.
        return offersApi.fetchUserDiscounts(
            StoreIds(
                storeIds = storeIds
            )
        )
    }

    fun fetchOffersAndDiscounts(storeId: Int, force: Boolean = false): Single<OfferModels.DiscountsAndOffers> {
        if (force) {
            // Runs before the request so the forced call does not reuse the HTTP cache entry for
            // this store's path.
            httpCache.invalidate("offerservice/v1/offersdiscounts/$storeId")
        }
        return offersApi
                .fetchOffersAndDiscounts(storeId)
                .onErrorResumeNext {
                    // On failure, cached offers are returned with empty discounts and the error is
                    // only logged, so the Single always succeeds.
                    val offersForStore = cache.getForStore(storeId) ?: emptyList()
                    Timber.e(FailedToGetOffersForStoreFromNetworkException(storeId, it))
                    return@onErrorResumeNext Single.just(OfferModels.DiscountsAndOffers(discounts = emptyList(), offers = offersForStore))
                }
    }

    /**
     * If an entry is read 10,800,000 ms or more after its timestamp, the less-than check fails, so
     * it is removed and refetched.
     */
    fun fetchRecipeOffers(favoriteStoreId: Int, recipeId: Long): Single<List<OfferModels.StoreOffer>> {
        val currentTime = System.currentTimeMillis()
        val key = recipeId to favoriteStoreId

        val cachedEntry = recipeOffersCache[key]
        if (cachedEntry != null) {
            if (currentTime - cachedEntry.timestamp < RECIPE_OFFERS_CACHE_DURATION) {
                return Single.just(cachedEntry.offers)
            } else {
                // Cache expired
                recipeOffersCache.remove(key)
            }
        }

        // Only successful results are stored, so a failed request leaves no entry and the next
        // call retries.
        return offersApi
            .fetchRecipeOffers(favoriteStoreId, recipeId)
            .doOnSuccess { offers ->
                recipeOffersCache[key] = CachedRecipeOffers(offers)
            }
    }

    suspend fun addOfferIdsForStore(offerIds: List<Long>, storeId: Int?) {
        // A null store id inserts nothing.
        if (storeId == null) return
        val mappings = offerIds.map { offerId ->
            OfferStoreMapping(
                offerId = offerId,
                storeId = storeId
            )
        }
        // One mapping row is built per offer id, all sharing the same storeId.
        offerStoreMappingDao.insertAll(mappings)
    }

    suspend fun getStoreIdsForOffers(offerIds: List<Long>): List<Int> {
        // Delegates directly to the DAO, with no use of OffersCache.
        return offerStoreMappingDao.getStoreIdsForOffers(offerIds)
    }
}
