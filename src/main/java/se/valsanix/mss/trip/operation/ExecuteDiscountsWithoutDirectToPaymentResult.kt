/*
 * Outcome of this discount step: a success returns the bulk and bonus discounts as separate lists,
 * and a failure returns only an extended printable error.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.discount.Discount

sealed class ExecuteDiscountsWithoutDirectToPaymentResult {
    data class Successful(
        val bulkDiscounts: List<Discount>,
        val bonusDiscounts: List<Discount>
    ) : ExecuteDiscountsWithoutDirectToPaymentResult()

    data class Failed(val printableError: PrintableError.Extended) : ExecuteDiscountsWithoutDirectToPaymentResult()
}
