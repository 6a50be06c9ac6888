/*
 * Gives every row a null content type. The list is still read at the index, so an out-of-range
 * index throws.
 */
package se.valsanix.handla.stores.ui

import se.valsanix.handla.shoppinglists.ShoppingList

internal class ShoppingListBottomSheetContentItemType(private val items: List<ShoppingList>) :
    Function1<Int, Any?> {

  override operator fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
