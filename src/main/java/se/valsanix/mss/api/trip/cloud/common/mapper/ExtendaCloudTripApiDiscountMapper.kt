/*
 * Turns the frontend API's optional discount entries into Discount models and splits them into a
 * bulk list and a bonus list. Each entry's DiscountStatus comes from its voucher type, its API
 * status string and the receipt totals. Face values, minimums and totals are all rounded to two
 * decimals before any comparison, so the rules compare whole cents. A bulk voucher that is already
 * active blocks every selectable bulk voucher in the same input. An unknown status, voucher type
 * or discount type string aborts the whole mapping with NetworkJsonDecodingException.
 */
package se.valsanix.mss.api.trip.cloud.common.mapper

import java.math.BigDecimal
import java.math.RoundingMode

import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsOptionalDiscountModel
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.network.NetworkJsonDecodingException

object ExtendaCloudTripApiDiscountMapper {

  /**
   * Each input entry lands in exactly one list, chosen by its voucher type, and both lists share
   * the same sort order.
   */
  data class Result(
    val bulkDiscounts: List<Discount>,
    val bonusDiscounts: List<Discount>
  )

  /**
   * An empty input gives two empty lists, and an entry that fails decoding throws, so no partial
   * Result is ever returned.
   */
  fun from(
    entities: List<FrontendAPIModelsOptionalDiscountModel>,
    mssTotals: MssTotals
  ): Result {
    /**
     * The capacity is only a preallocation hint, so more than ten entries still fit.
     */
    val discounts = buildList(capacity = 10) {
      // Set when any bulk discount in the input is activated, so it blocks every selectable bulk
      // discount regardless of input order.
      var aBulkDiscountHasAlreadyBeenApplied = entities.any {
        // voucherType() runs on every entry here before the loop, so an unsupported voucher type
        // already throws at this point; the status match is case-sensitive.
        it.voucherType() == VoucherType.Bulk && it.status == "Active"
      }

      for (entity in entities) {
        val discountType = entity.discountType()

        val voucherType = entity.voucherType()

        val faceValue = entity.faceValue()

        val minimumRequiredTransactionAmount = entity.minimumRequiredTransactionAmount()

        // Totals are rounded the same way as faceValue(), so a receipt amount of 19.995 becomes
        // 20.00, and a 20.00 voucher then does not count as exceeding it.
        val amountDue =
          mssTotals.amountDue.toBigDecimal().setScale(2, RoundingMode.HALF_UP)

        val discountableOrderAmount =
          mssTotals.discountableOrderAmount.toBigDecimal().setScale(2, RoundingMode.HALF_UP)

        // The when has no else branch, so it must cover every VoucherType, and each voucher type
        // needs its own branch here.
        val status = when (voucherType) {
          VoucherType.Bonus -> {
            when (entity.status) {
              "Selectable" -> {
                // Bonus vouchers ignore discountableOrderAmount and the minimum. For example, a
                // face value of 50.00 against an amount due of 40.00 gives NonSelectable, while
                // against 50.00 it stays Selectable because the test is strict.
                when {
                  // A bonus voucher whose face value exceeds the amount due is not selectable
                  faceValue > amountDue -> DiscountStatus.NonSelectable

                  else -> DiscountStatus.Selectable
                }
              }

              "Active" -> DiscountStatus.Activated
              "Unavailable" -> DiscountStatus.NonSelectable
              else -> throw NetworkJsonDecodingException(
                "Unsupported status: ${entity.status}",
                null
              )
            }
          }

          VoucherType.Bulk -> {
            when (entity.status) {
              "Selectable" -> {
                when (discountType) {
                  DiscountType.Amount -> {
                    // The checks run in order and the first match wins. For example, a face value
                    // of 30.00 with a discountable amount of 80.00 and an amount due of 25.00
                    // passes the second test and fails the third.
                    when {
                      aBulkDiscountHasAlreadyBeenApplied -> {
                        DiscountStatus.NonSelectable
                      }

                      faceValue > discountableOrderAmount -> {
                        DiscountStatus.NonSelectable
                      }

                      faceValue > amountDue -> {
                        DiscountStatus.NonSelectable
                      }

                      // Equality passes, so a minimum of 100.00 with a discountable amount of
                      // 100.00 stays selectable.
                      minimumRequiredTransactionAmount > discountableOrderAmount -> {
                        DiscountStatus.NonSelectable
                      }

                      else -> {
                        DiscountStatus.Selectable
                      }
                    }
                  }

                  // A percentage face value is never compared with the totals; only zero totals,
                  // an existing active bulk voucher or an unmet minimum exclude it.
                  DiscountType.Percentage -> {
                    when {
                      aBulkDiscountHasAlreadyBeenApplied -> {
                        DiscountStatus.NonSelectable
                      }

                      // compareTo is needed because BigDecimal equals also compares scale, so 0.00
                      // would not equal ZERO.
                      amountDue.compareTo(BigDecimal.ZERO) == 0 -> {
                        DiscountStatus.NonSelectable
                      }

                      discountableOrderAmount.compareTo(BigDecimal.ZERO) == 0 -> {
                        DiscountStatus.NonSelectable
                      }

                      minimumRequiredTransactionAmount > discountableOrderAmount -> {
                        DiscountStatus.NonSelectable
                      }

                      else -> {
                        DiscountStatus.Selectable
                      }
                    }
                  }
                }
              }

              "Active" -> DiscountStatus.Activated
              "Unavailable" -> DiscountStatus.NonSelectable
              else -> throw NetworkJsonDecodingException(
                "Unsupported status: ${entity.status}",
                null
              )
            }
          }
        }

        if (voucherType == VoucherType.Bulk) {
          if (status == DiscountStatus.Activated) {
            aBulkDiscountHasAlreadyBeenApplied = true
          }
        }

        // Money values go back to Float only after every comparison has been done in BigDecimal.
        val model = Discount(
          id = entity.discountId,
          name = entity.name,
          description = entity.description,
          expireDate = entity.expireDate,
          expireDateFormatted = entity.expireDateFormatted(),
          value = faceValue.toFloat(),
          minimumRequiredTransactionAmount = minimumRequiredTransactionAmount.toFloat(),
          type = discountType,
          voucherType = voucherType,
          status = status
        )

        add(model)
      }
    }

    /**
     * compareBy uses compareValues, so entries without an expiry date sort first, and equal dates
     * fall back to the value and then the id.
     */
    val bulkDiscounts = discounts
      .filter { it.voucherType == VoucherType.Bulk }
      .sortedWith(
        compareBy(
          { it.expireDate },
          { it.value },
          { it.id }
        )
      )

    val bonusDiscounts = discounts
      .filter { it.voucherType == VoucherType.Bonus }
      .sortedWith(
        compareBy(
          { it.expireDate },
          { it.value },
          { it.id }
        )
      )

    return Result(
      bulkDiscounts = bulkDiscounts,
      bonusDiscounts = bonusDiscounts
    )
  }
}
