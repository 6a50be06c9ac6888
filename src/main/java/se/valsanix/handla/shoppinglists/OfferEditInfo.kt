/*
 * Immutable pair of offer text and price text, compared by value.
 */
package se.valsanix.handla.shoppinglists

data class OfferEditInfo(
    val offerInfo : String,
    val priceInfo: String
)
