/*
 * Wraps a possibly null cause; the message records only the offer count.
 */
package se.valsanix.handla.stores.offers

class FailedToGetMultipleOffersFromNetwork(noOfOffers: Int, cause: Throwable?) :
    Throwable(message = "Number of offers: $noOfOffers", cause = cause)
