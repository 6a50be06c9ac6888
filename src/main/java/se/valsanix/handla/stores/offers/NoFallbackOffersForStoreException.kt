/*
 * A Throwable with no cause, whose fixed message names the given store id.
 */
package se.valsanix.handla.stores.offers

class NoFallbackOffersForStoreException(storeId: Int): Throwable("No fallback offers for store: $storeId")
