package se.valsanix.mss.shoppinglists.models

import kotlinx.serialization.Serializable

/**
 * Sealed class representing either a category or shopped section in a shopping list.
 */
@Serializable
sealed class ShoppingListItemGroup {

    /**
     * As a sealed subclass it is serialized with its class name as discriminator, so renaming
     * breaks stored data.
     */
    @Serializable
    data class Category(
        val id: Int,
        val title: String,
        val items: List<ShoppingListItem>
    ) : ShoppingListItemGroup()

    /**
     * Its id is a String, unlike the Int id of Category.
     */
    @Serializable
    data class Shopped(
        val id: String,
        val items: List<ShoppingListItem>
    ) : ShoppingListItemGroup()
}
