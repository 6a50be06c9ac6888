/*
 * Serializable pair of an article's barcode and its description text.
 */
package se.valsanix.mss.shoppinglists.models

import kotlinx.serialization.Serializable

@Serializable
data class OfferArticle(
    val barcode: String,
    val description: String,
)
