/*
 * Callbacks to refresh or delete a single shopping list, plus a bulk delete.
 */
package se.valsanix.handla.shoppinglists

interface InactiveListsCallBack{
    fun refreshClick(shoppingList: ShoppingList)
    fun deleteClick(shoppingList: ShoppingList)
    fun deleteInactiveLists()
}
