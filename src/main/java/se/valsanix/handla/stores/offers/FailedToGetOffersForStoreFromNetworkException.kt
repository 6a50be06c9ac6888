/*
 * Wraps a possibly null cause; the message records only the store id.
 */
package se.valsanix.handla.stores.offers

class FailedToGetOffersForStoreFromNetworkException(storeId: Int, cause: Throwable?) : Throwable(message = "Store id: $storeId", cause = cause)
