/*
 * Carries the data for editing an item on a shopping list as one Serializable value.
 */
package se.valsanix.handla.shoppinglists.models

import se.valsanix.handla.stores.models.ShoppingRoundType
import java.io.Serializable
import java.util.HashMap
import java.util.UUID

/**
 * Only shoppingListId is required; every other field is nullable, so unknown details may stay
 * null.
 */
data class ShoppingListItemEditRequest(
    val shoppingListId: UUID,
    val initialItemId: UUID?,
    val shoppingRoundType: ShoppingRoundType?,
    val storeId: Int?,
    val storeName: String?,
    val isOfferValid: Boolean?,
    val favStoresValidity: HashMap<String, Boolean>?,
    val articleId: Int?,
    val storeProfileId: String?,
    val storeMapActive: Boolean?): Serializable
