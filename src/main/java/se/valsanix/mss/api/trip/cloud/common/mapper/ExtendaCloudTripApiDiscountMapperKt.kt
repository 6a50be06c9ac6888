/*
 * Extension helpers that decode an optional discount entry's raw strings and doubles into domain
 * enums, two-decimal BigDecimals and an ISO date string. An unknown type string throws
 * NetworkJsonDecodingException instead of falling back to a default.
 */
package se.valsanix.mss.api.trip.cloud.common.mapper

import java.math.BigDecimal
import java.math.RoundingMode

import org.threeten.bp.format.DateTimeFormatter

import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsOptionalDiscountModel
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType
import se.valsanix.mss.network.NetworkJsonDecodingException

fun FrontendAPIModelsOptionalDiscountModel.discountType(): DiscountType {
  return when (discountType) {
    "amount" -> DiscountType.Amount
    "percentage" -> DiscountType.Percentage
    else -> throw NetworkJsonDecodingException(
      "Unsupported type: $discountType",
      null
    )
  }
}

fun FrontendAPIModelsOptionalDiscountModel.voucherType(): VoucherType {
  // The match is case-sensitive, two spellings map to each voucher type, and anything else throws.
  return when (voucherType) {
    "tender" -> VoucherType.Bonus
    "coupon" -> VoucherType.Bulk
    "Tender" -> VoucherType.Bonus
    "ReceiptDiscount" -> VoucherType.Bulk
    else -> throw NetworkJsonDecodingException(
      "Unsupported voucherType: $voucherType",
      null
    )
  }
}

fun FrontendAPIModelsOptionalDiscountModel.faceValue(): BigDecimal {
  // HALF_UP rounding works on the decimal text of the double, so 9.995 becomes 10.00.
  return faceValue.toBigDecimal().setScale(2, RoundingMode.HALF_UP)
}

fun FrontendAPIModelsOptionalDiscountModel.minimumRequiredTransactionAmount(): BigDecimal {
  // A missing minimum becomes 0.00, which passes the minimum test for any non-negative order
  // amount.
  return (minimumRequiredTransactionAmount ?: 0.0)
    .toBigDecimal()
    .setScale(2, RoundingMode.HALF_UP)
}

fun FrontendAPIModelsOptionalDiscountModel.expireDateFormatted(): String? {
  return expireDate?.format(DateTimeFormatter.ISO_LOCAL_DATE) // "2022-12-31"
}
