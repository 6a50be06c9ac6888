/*
 * Smaller discount record that holds only an identifier, a name and a numeric value.
 */
package se.valsanix.mss.models.discount

data class GlobalDiscount(
  val id: String,
  val name: String,
  val value: Float
)
