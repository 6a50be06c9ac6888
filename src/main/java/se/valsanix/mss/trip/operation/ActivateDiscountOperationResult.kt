/*
 * Defines the three outcomes of activating a discount: success with the receipt and its bulk and
 * bonus discount lists, a failure, or a system stop.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.receipt.MssReceipt

sealed class ActivateDiscountOperationResult {

    data class Successful(
        val receipt: MssReceipt,
        val bulkDiscounts: List<Discount>,
        val bonusDiscounts: List<Discount>
    ) : ActivateDiscountOperationResult()

    /**
     * Failed and SystemStop carry the same extended error type, so only the subclass tells a
     * caller which outcome occurred.
     */
    data class Failed(val printableError: PrintableError.Extended) : ActivateDiscountOperationResult()
    data class SystemStop(val printableError: PrintableError.Extended) : ActivateDiscountOperationResult()
}
