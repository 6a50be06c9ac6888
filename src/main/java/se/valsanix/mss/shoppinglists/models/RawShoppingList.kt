/*
 * Stored shopping list; groups become categories during mapping.
 */
package se.valsanix.mss.shoppinglists.models

data class RawShoppingList(
  val id: String,
  val title: String,
  var lastChangedMs: Long,
  val groups: List<RawShoppingListGroup>,
)
