/*
 * Wraps a possibly null cause; the message records only the offer id.
 */
package se.valsanix.handla.stores.offers

class FailedToGetOfferFromNetwork(offerId: String, cause: Throwable?) : Throwable(message = "Offer id: $offerId", cause = cause)
