/*
 * Models the outcomes of confirming a payment as a sealed hierarchy, so any exhaustive when over
 * it must handle a success, a system stop and a failure.
 */
package se.valsanix.mss.trip.operation

import org.threeten.bp.LocalDateTime

import se.valsanix.mss.models.PrintableError

sealed class ConfirmPaymentOperationResult {
    data class Successful(
        val exitCode: String?,
        val receipts: List<String>?,
        val dateAndTimeOfPurchase: LocalDateTime,
        val dateAndTimeExitCodeExpires: LocalDateTime
    ) : ConfirmPaymentOperationResult()

    class SystemStop(val printableError: PrintableError.Extended) : ConfirmPaymentOperationResult()

    /**
     * Network and System share the error field through this base, so callers can read
     * printableError without checking which kind failed.
     */
    sealed class Failed(val printableError: PrintableError.Extended) : ConfirmPaymentOperationResult() {
        class Network(printableError: PrintableError.Extended) : Failed(printableError)
        class System(printableError: PrintableError.Extended) : Failed(printableError)
    }
}
