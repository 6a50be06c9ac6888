/*
 * Plain data pairing a store id with its store name.
 */
package se.valsanix.mss.shoppinglists.models

data class ExternalOfferStore(
    val storeId: Int,
    val storeName: String
)
