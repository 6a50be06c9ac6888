/*
 * Carries the outcome of deactivating a discount: the updated receipt together with the bulk and
 * bonus discounts still offered, or else a failure or a system stop, each holding an extended
 * printable error.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.receipt.MssReceipt

sealed class DeactivateDiscountOperationResult {
    data class Successful(
        val receipt: MssReceipt,
        val bulkDiscounts: List<Discount>,
        val bonusDiscounts: List<Discount>,
    ) : DeactivateDiscountOperationResult()

    data class Failed(
        val printableError: PrintableError.Extended,
    ) : DeactivateDiscountOperationResult()

    data class SystemStop(
        val printableError: PrintableError.Extended,
    ) : DeactivateDiscountOperationResult()
}
