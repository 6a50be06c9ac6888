/*
 * Stored category group whose items are split during mapping.
 */
package se.valsanix.mss.shoppinglists.models

data class RawShoppingListGroup(
  val id: Int,
  val title: String,
  val items: List<RawShoppingListItem>,
)
