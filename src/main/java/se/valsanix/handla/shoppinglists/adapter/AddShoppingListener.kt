/*
 * Callback for an add-to-shopping-list action.
 */
package se.valsanix.handla.shoppinglists.adapter

interface AddShoppingListener {
    fun addToShoppingList()
}
