/*
 * Extensions that derive values from receipts: whether the selected entity needs a check, the
 * signed monetary amount of an activated discount, and a per-status tally over a list of receipts.
 */
@file:JvmName("MssReceiptKt")

package se.valsanix.mss.models.receipt

import kotlin.math.abs
import se.valsanix.mss.analytics.logUnexpectedMonetaryAmountForActivatedDiscount
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.GlobalDiscount
import se.valsanix.mss.models.discount.discountTypeAsString
import se.valsanix.mss.models.discount.voucherTypeAsString

fun MssReceipt.checkRequiredLastScannedItem(): Boolean {
    val entityId = this.selectedEntity
    // A null selection and an id absent from entitiesMap both give false.
    if (entityId != null) {
        return this.entitiesMap[entityId]?.checkRequired ?: false
    } else {
        return false
    }
}

fun MssReceipt.monetaryAmount(activatedDiscount: Discount): Float {
    val result = when (activatedDiscount.type) {
        DiscountType.Amount -> {
            activatedDiscount.value
        }

        DiscountType.Percentage -> {
            // The monetary value of a percentage discount comes from the matching global discount
            val global: GlobalDiscount? = this.globalDiscounts.firstOrNull { it.id == activatedDiscount.id }
            // If no global discount has the same id, the miss is logged and the amount falls back
            // to zero.
            if (global != null) {
                global.value
            } else {
                logUnexpectedMonetaryAmountForActivatedDiscount(
                    activatedDiscount.id,
                    activatedDiscount.discountTypeAsString(),
                    activatedDiscount.voucherTypeAsString(),
                )
                0f
            }
        }
    }
    // Negating the absolute value makes every result non-positive, so 5 and -5 both become -5.
    return -abs(result)
}

fun List<MssReceipt>.statusCount(): StatusCount {
    // Three passes over the list, one per status; an empty list gives all zeros.
    val shoppingCount = this.count { it.status == MssReceipt.Status.Shopping }
    val lockedCount = this.count { it.status == MssReceipt.Status.Locked }
    val abandonedCount = this.count { it.status == MssReceipt.Status.Abandoned }
    return StatusCount(shoppingCount, lockedCount, abandonedCount)
}
