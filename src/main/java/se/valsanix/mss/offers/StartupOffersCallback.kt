/*
 * Suspending hooks that fetch a store's external offers, either all of them or by a set of ids.
 */
package se.valsanix.mss.offers

import se.valsanix.mss.shoppinglists.models.ExternalOfferData

interface StartupOffersCallback {
  suspend fun offers(storeId: Int): List<ExternalOfferData>
  suspend fun search(offerIds: Set<String>, storeId: Int): Map<String, ExternalOfferData>
}
