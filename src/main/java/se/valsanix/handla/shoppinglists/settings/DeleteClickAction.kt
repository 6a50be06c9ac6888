/*
 * A function object that, when invoked, passes its stored shopping list to callBack.deleteClick.
 */
package se.valsanix.handla.shoppinglists.settings

import se.valsanix.handla.shoppinglists.InactiveListsCallBack
import se.valsanix.handla.shoppinglists.ShoppingList

private class DeleteClickAction(private val callBack: InactiveListsCallBack, private val shoppingList: ShoppingList) : () -> Unit {

    override fun invoke() {
        callBack.deleteClick(shoppingList)
    }
}
