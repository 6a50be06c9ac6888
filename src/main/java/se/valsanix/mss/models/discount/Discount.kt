/*
 * Value record for one discount: display text, optional expiry with a preformatted date string,
 * value, minimum spend and enum classifiers.
 */
package se.valsanix.mss.models.discount

import org.threeten.bp.LocalDateTime

data class Discount(
  val id: String,
  val name: String,
  val description: String,
  val expireDate: LocalDateTime?,
  val expireDateFormatted: String?,
  val value: Float,
  val minimumRequiredTransactionAmount: Float,
  val type: DiscountType,
  val voucherType: VoucherType,
  val status: DiscountStatus
)
