/*
 * Models the outcomes a checkout initialisation can report as one sealed hierarchy, so a `when`
 * over a result can be checked for exhaustiveness by the compiler. Outcomes group by stage:
 * control determination, payment initialisation, payment confirmation and discount lookup. Each
 * failure carries a `PrintableError`. Payment-stage results also carry the transaction id, which
 * lets a caller keep working with the same transaction.
 */
package se.valsanix.mss.trip.operation

import java.net.URL

import org.threeten.bp.LocalDateTime

import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.discount.Discount

sealed class InitCheckoutOperationResult {

    data class ControlPending(val transactionId: String) : InitCheckoutOperationResult()

    data class SystemStop(val printableError: PrintableError) : InitCheckoutOperationResult()

    /**
     * Only `ControlsDeterminationTimeout` keeps a transaction id here. `Network` and `System`
     * require a `PrintableError.Extended`, while the controls cases accept any `PrintableError`.
     */
    sealed class Failed(val printableError: PrintableError) : InitCheckoutOperationResult() {
        class Network(printableError: PrintableError.Extended) : Failed(printableError)
        class System(printableError: PrintableError.Extended) : Failed(printableError)
        class ControlsDeterminationFailed(printableError: PrintableError) : Failed(printableError)
        class ControlsDeterminationTimeout(
            val transactionId: String,
            printableError: PrintableError
        ) : Failed(printableError)
    }

    /**
     * Every payment-initialisation failure requires both the transaction id and an extended error,
     * so neither can be omitted by a subclass.
     */
    sealed class FailedInitPayment(
        val transactionId: String,
        val printableError: PrintableError.Extended
    ) : InitCheckoutOperationResult() {
        class Network(transactionId: String, printableError: PrintableError.Extended) : FailedInitPayment(transactionId, printableError)
        class System(transactionId: String, printableError: PrintableError.Extended) : FailedInitPayment(transactionId, printableError)
        class PaymentNotEnabled(transactionId: String, printableError: PrintableError.Extended) : FailedInitPayment(transactionId, printableError)
    }

    sealed class FailedConfirmPayment(
        val transactionId: String,
        val printableError: PrintableError.Extended
    ) : InitCheckoutOperationResult() {
        class Network(transactionId: String, printableError: PrintableError.Extended) : FailedConfirmPayment(transactionId, printableError)
        class System(transactionId: String, printableError: PrintableError.Extended) : FailedConfirmPayment(transactionId, printableError)
    }

    data class SuccessfulInitPayment(
        val transactionId: String,
        val paymentUrl: URL,
        val agreementId: String
    ) : InitCheckoutOperationResult()

    /**
     * `exitCode` and `receipts` may be null, but both timestamps must always be supplied.
     */
    data class SuccessfulConfirmPayment(
        val transactionId: String,
        val exitCode: String?,
        val receipts: List<String>?,
        val dateAndTimeOfPurchase: LocalDateTime,
        val dateAndTimeExitCodeExpires: LocalDateTime
    ) : InitCheckoutOperationResult()

    /**
     * Bulk and bonus discounts arrive as separate lists.
     */
    data class SuccessfulGetDiscounts(
        val transactionId: String,
        val bulkDiscounts: List<Discount>,
        val bonusDiscounts: List<Discount>

    ) : InitCheckoutOperationResult()

    /**
     * As a data object it has a single instance and carries no fields.
     */
    data object InvalidCheckoutIdentifier : InitCheckoutOperationResult()
}
