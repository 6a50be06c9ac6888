/*
 * Sealed set of outcomes for a payment start, so a when over it can be checked for completeness.
 * Init failures and failures of the confirmation that follows a skip form separate families, each
 * holding an extended printable error, while SystemStop stands outside both.
 */
package se.valsanix.mss.trip.operation

import java.net.URL

import org.threeten.bp.LocalDateTime

import se.valsanix.mss.models.PrintableError

sealed class InitPaymentOperationResult {

    sealed class Failed(val printableError: PrintableError.Extended) : InitPaymentOperationResult() {

        class Network(printableError: PrintableError.Extended) : Failed(printableError)

        class PaymentNotEnabled(printableError: PrintableError.Extended) : Failed(printableError)

        class System(printableError: PrintableError.Extended) : Failed(printableError)
    }

    sealed class FailedConfirmPayment(val printableError: PrintableError.Extended) : InitPaymentOperationResult() {

        class Network(printableError: PrintableError.Extended) : FailedConfirmPayment(printableError)

        class System(printableError: PrintableError.Extended) : FailedConfirmPayment(printableError)
    }

    /**
     * Holds the values of a successful initPayment answer; no confirmation has been made at this
     * point.
     */
    data class Successful(val paymentUrl: URL, val agreementId: String) : InitPaymentOperationResult()

    /**
     * Produced only when payment was skipped and confirmPayment then succeeded; exitCode and
     * receipts may be null.
     */
    data class SuccessfulConfirmPayment(
        val exitCode: String?,
        val receipts: List<String>?,
        val dateAndTimeOfPurchase: LocalDateTime,
        val dateAndTimeExitCodeExpires: LocalDateTime
    ) : InitPaymentOperationResult()

    /**
     * Not a subtype of Failed or FailedConfirmPayment, so it needs its own branch.
     */
    data class SystemStop(val printableError: PrintableError.Extended) : InitPaymentOperationResult()
}
