/*
 * Serializable pair of a store's numeric id and its name.
 */
package se.valsanix.mss.shoppinglists.models

import kotlinx.serialization.Serializable

@Serializable
data class OfferStore(
    val storeId: Int,
    val storeName: String,
)
