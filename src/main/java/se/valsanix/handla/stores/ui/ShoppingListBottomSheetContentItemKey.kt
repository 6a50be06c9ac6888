/*
 * Adapts a key function over index and list to the index-only key lookup that lazy lists expect,
 * reading the list at that index.
 */
package se.valsanix.handla.stores.ui

import se.valsanix.handla.shoppinglists.ShoppingList

internal class ShoppingListBottomSheetContentItemKey(
  private val key: Function2<Int, ShoppingList, Any>,
  private val items: List<ShoppingList>
) : Function1<Int, Any?> {

  override operator fun invoke(index: Int): Any? = key(index, items[index])
}
