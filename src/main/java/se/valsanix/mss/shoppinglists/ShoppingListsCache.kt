/*
 * In-memory cache of stores keyed by storeId, two article-group lists and offers keyed by id.
 * Every getter and setter is @Synchronized on the cache instance, so concurrent callers never see
 * a half-finished write. Entries are never removed, and a put with the same key replaces the
 * earlier value.
 */
package se.valsanix.mss.shoppinglists

import se.valsanix.mss.shoppinglists.models.ExternalArticleGroupProperties
import se.valsanix.mss.shoppinglists.models.ExternalOfferData
import se.valsanix.mss.shoppinglists.models.ShoppingListStore

class ShoppingListsCache {
    private val storeCache = mutableMapOf<Int, ShoppingListStore>()
    private var articleGroupsCache : List<ExternalArticleGroupProperties>? = null
    private var articleGroupsExtendedCache : List<ExternalArticleGroupProperties>? = null
    private val offerCache = mutableMapOf<String, ExternalOfferData>()

    @Synchronized
    internal fun getStore(storeId: Int) = storeCache[storeId]

    @Synchronized
    internal fun putStore(store: ShoppingListStore) {
        // A later store with the same storeId overwrites the earlier one.
        storeCache[store.storeId] = store
    }

    @Synchronized
    fun getArticleGroups() = articleGroupsCache

    @Synchronized
    fun putArticleGroups(items: List<ExternalArticleGroupProperties>) {
        // An empty list is ignored, so the getter keeps returning the last non-empty list, or null
        // if none was ever stored.
        if (items.isEmpty()) return
        articleGroupsCache = items
    }

    @Synchronized
    fun getArticleGroupsExtended() = articleGroupsExtendedCache

    @Synchronized
    fun putArticleGroupsExtended(items: List<ExternalArticleGroupProperties>) {
        // Same empty-list guard as for the plain article groups.
        if (items.isEmpty()) return
        articleGroupsExtendedCache = items
    }

    @Synchronized
    fun getOffer(offerId: String) = offerCache[offerId]

    @Synchronized
    fun putOffer(offer: ExternalOfferData) {
        offerCache[offer.id] = offer
    }
}
