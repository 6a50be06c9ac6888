/*
 * Discount states; Selectable and Activated both count as available in the list checks.
 */
package se.valsanix.mss.models.discount

enum class DiscountStatus {
  NonSelectable,
  Selectable,
  Activated
}
