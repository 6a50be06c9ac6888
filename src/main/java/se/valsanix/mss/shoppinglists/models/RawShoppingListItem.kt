/*
 * Stored item; isChecked decides category or shopped placement.
 */
package se.valsanix.mss.shoppinglists.models

data class RawShoppingListItem(
  val id: String,
  val title: String,
  var lastChangedMs: Long,
  var isChecked: Boolean,
  val offerId: String?,
  val rawQuantity: RawQuantity?,
)
