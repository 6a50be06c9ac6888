/*
 * Fetches offers for the given ids through the manager's callback, writes the results into the
 * manager's cache, then rebuilds the published shopping list data. The cache writes happen outside
 * manager.mutex; only the rebuild and the flow update run under the lock.
 */
package se.valsanix.mss.shoppinglists

import kotlinx.coroutines.sync.withLock
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.shoppinglists.models.ExternalOfferData
import se.valsanix.mss.shoppinglists.models.ShoppingListData
import se.valsanix.mss.shoppinglists.models.map

internal class FetchOffersExternalTask(
    private val offerIdsToFetchAsync: List<String>,
    private val manager: ShoppingListsManager
) {
    suspend operator fun invoke() {
        // An empty id list returns before any callback call or flow update.
        if (offerIdsToFetchAsync.isEmpty()) return
        // gather offers async, and put in cache
        val offers = manager.shoppingListsCallback
            .offers(offerIdsToFetchAsync.toSet(), manager.storeId)

        // toSet has already dropped duplicate ids, and each returned value carries its own id,
        // which the Error branch uses to look up the cache.
        for (remoteOfferData in offers.values) {
            when (remoteOfferData) {
                is ExternalOfferData.Offer -> manager.cache.putOffer(remoteOfferData)
                is ExternalOfferData.Expired -> manager.cache.putOffer(remoteOfferData)
                // errors only replace offers that are already cached
                is ExternalOfferData.Error -> if (manager.cache.getOffer(remoteOfferData.id) != null) {
                    manager.cache.putOffer(remoteOfferData)
                }
            }
        }
        manager.mutex.withLock {
            val fetchOffers = manager.fetchOffers(
                manager.rawLists,
                with(manager) { manager.rawLists.filterLastModifiedPlusNudged() },
                false
            )

            // Setting value publishes lists rebuilt from rawLists with the updated cache, plus the
            // store for storeId.
            manager._shoppingListsFlow.value = ShoppingListData.Data(
                shoppingLists = manager.rawLists.map(fetchOffers),
                store = manager.fetchStore(manager.storeId)
            )
            MSS_DEBUG
        }
    }
}
