/*
 * Adapts the offers repository and the shopping-lists callback to the StartupOffersCallback
 * interface. Offers are fetched on the IO dispatcher and converted against the requested store,
 * while search is handed to ShoppingListsCallbackImpl unchanged.
 */
package se.valsanix.handla.mss.callback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

import se.valsanix.handla.mss.utils.toExternalOffer
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.mss.offers.StartupOffersCallback
import se.valsanix.mss.shoppinglists.models.ExternalOfferData

class StartupOffersCallbackImpl(
    private val offersRepository: OffersRepository,
    private val shoppingListsCallback: ShoppingListsCallbackImpl,
) : StartupOffersCallback {
    /**
     * Returns an empty list when the response has no offers. Each offer is mapped
     * against the requested store.
     */
    override suspend fun offers(storeId: Int): List<ExternalOfferData> = withContext(Dispatchers.IO) {
        // Awaiting the Rx source suspends until it emits and rethrows its error, so a failed fetch
        // reaches the caller rather than becoming an empty list.
        val result = offersRepository.fetchOffersAndDiscounts(storeId).await().offers
        result?.map { it.toExternalOffer(storeId) }.orEmpty()
    }
    /**
     * No fetching happens here; the same ids and store are passed through to the shopping-lists
     * callback.
     */
    override suspend fun search(offerIds: Set<String>, storeId: Int): Map<String, ExternalOfferData> = shoppingListsCallback.offers(offerIds, storeId)
}
