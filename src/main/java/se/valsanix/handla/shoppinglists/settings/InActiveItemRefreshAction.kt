/*
 * Wraps a refresh click for one shopping list as a no-argument function that passes that list to
 * the callback's refreshClick.
 */
package se.valsanix.handla.shoppinglists.settings

import se.valsanix.handla.shoppinglists.InactiveListsCallBack
import se.valsanix.handla.shoppinglists.ShoppingList

class InActiveItemRefreshAction(private val callBack: InactiveListsCallBack, private val shoppingList: ShoppingList) :
    () -> Unit {
    override fun invoke() {
        callBack.refreshClick(shoppingList = shoppingList)
    }
}
