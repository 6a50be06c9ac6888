/*
 * Lists the offer interactions that ViewPortLogger sends to the tracker.
 */
package se.valsanix.handla.stores.tracking

enum class OffersLogType {
    OfferViewed,
    OfferUncheck,
    OfferCheck,
    OfferSelect
}
