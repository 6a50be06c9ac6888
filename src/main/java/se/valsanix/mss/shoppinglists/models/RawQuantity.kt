/*
 * Plain quantity pair that toQuantity turns into a Quantity.
 */
package se.valsanix.mss.shoppinglists.models

data class RawQuantity(
  val quantity: Float,
  val unit: String,
)
