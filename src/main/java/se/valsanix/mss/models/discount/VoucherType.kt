/*
 * Voucher kinds, turned into display names by voucherTypeAsString.
 */
package se.valsanix.mss.models.discount

enum class VoucherType {
  Bonus,
  Bulk
}
