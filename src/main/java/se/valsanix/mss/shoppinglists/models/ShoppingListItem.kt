/*
 * Immutable record of one shopping list entry, with optional offer data and quantity.
 */
package se.valsanix.mss.shoppinglists.models

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates a serializer for these five properties.
 */
@Serializable
data class ShoppingListItem(
    val id: String,
    val title: String,
    val isChecked: Boolean,
    val offerData: OfferData?,
    val quantity: Quantity?,
)
