/*
 * Carries one offer tracking event for a store, with an optional offer-type label.
 */
package se.valsanix.handla.stores.tracking

data class OffersLogEvent(
    val type: OffersLogType,
    val offerId: String,
    val storeId: Int,
    val offerType: String? = null
)
