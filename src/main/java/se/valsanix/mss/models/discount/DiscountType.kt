/*
 * Chooses how the value is rendered: as an amount with ":-" or as a percentage.
 */
package se.valsanix.mss.models.discount

enum class DiscountType {
  Amount,
  Percentage
}
