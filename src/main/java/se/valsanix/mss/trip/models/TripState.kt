/*
 * Models every state a shopping trip can be in as one sealed hierarchy, so a `when` over TripState
 * can be checked for exhaustiveness by the compiler. Each subtype passes a fixed TripStateId to
 * the base constructor, giving a flat tag that callers can compare without type checks. States
 * carrying trip data override store, receipt and, for most checkout and payment steps,
 * transactionId through the Store, Receipt and Checkout types they implement. Failure states wrap
 * a sealed FailedReason whose PrintableError they republish, and those implementing
 * AssistanceErrorPossible or AssistancePossible also name an AssistanceCategory.
 */
package se.valsanix.mss.trip.models

import java.net.URL

import se.valsanix.mss.assistance.AssistanceCategory
import se.valsanix.mss.assistance.AssistanceErrorPossible
import se.valsanix.mss.assistance.AssistancePossible
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.trip.history.LastPurchase

/**
 * The id is fixed per subtype, not per instance: every RecoverFailed variant reports
 * TripStateId.RecoverFailed, so code that must tell those variants apart has to check the Kotlin
 * type rather than the id.
 */
sealed class TripState(val id: TripStateId) {
    /**
     * Data objects are singletons whose equals and toString come from the type, so these
     * payload-free states compare equal across any two references.
     */
    data object Initializing : TripState(TripStateId.Initializing)
    data object NotInitialized : TripState(TripStateId.NotInitialized)
    data object ResetInProgress : TripState(TripStateId.ResetInProgress)
    data object Ready : TripState(TripStateId.Ready)
    data class VeryBadState(val printableError: PrintableError) : TripState(TripStateId.VeryBadState) {
        /**
         * Declared in the body rather than the constructor, so it is left out of the data class
         * equals, hashCode, copy and toString; two VeryBadState values with the same error compare
         * equal even though each holds its own exception. A JVM exception records its stack trace
         * when constructed, so this field captures where the state object was created.
         */
        val source: VeryBadStateException = VeryBadStateException("Source of very bad state")
    }

    /**
     * Unlike VeryBadState it holds only the error, with no captured exception.
     */
    data class SystemStop(val printableError: PrintableError) : TripState(TripStateId.SystemStop)

    /**
     * All three properties are nullable, so consumers must handle a failure that carries none of
     * them, and receiptId is separate from receipt, so one can be present without the other. The
     * subclasses are plain classes, not data classes, so equality is by reference and there is no
     * copy.
     */
    sealed class RecoverFailed(
        val store: MssStore?,
        val receiptId: Long?,
        val receipt: MssReceipt?
    ) : TripState(TripStateId.RecoverFailed) {

        /**
         * Its System and Network reasons accept only PrintableError.Extended, while LocalSystem,
         * TripAbandoned and ReceiptLocked accept any PrintableError.
         */
        class RecoverActiveTripFailed(
            store: MssStore?,
            receiptId: Long?,
            receipt: MssReceipt?,
            val reason: FailedReason
        ) : RecoverFailed(store, receiptId, receipt),
            AssistanceErrorPossible {

            override val assistanceCategory: AssistanceCategory = AssistanceCategory.ActiveTrip
            /**
             * Read from reason during construction; reason is a constructor property, so it is
             * already set when this initializer runs. Example: a Network reason built with an
             * Extended error yields that same error here, with assistanceCategory ActiveTrip and
             * id RecoverFailed.
             */
            override val printableError = reason.printableError

            /**
             * The narrower Extended parameter is checked only at construction; the stored field is
             * typed as the base PrintableError, so reading it back needs a cast to regain
             * Extended. Reasons are plain classes, so two built from the same error are not equal.
             */
            sealed class FailedReason(val printableError: PrintableError) {
                class System(printableError: PrintableError.Extended) : FailedReason(printableError)
                class LocalSystem(printableError: PrintableError) : FailedReason(printableError)
                class Network(printableError: PrintableError.Extended) : FailedReason(printableError)
                class TripAbandoned(printableError: PrintableError) : FailedReason(printableError)
                class ReceiptLocked(printableError: PrintableError) : FailedReason(printableError)
            }
        }

        /**
         * Shares the InitCheckout category with CheckoutFetchDataFailed, but every reason here
         * takes any PrintableError and controls problems are a single ControlsFailed case instead
         * of the four separate controls cases there.
         */
        class RecoverCheckoutFetchedDataFailed(
            store: MssStore?,
            receiptId: Long?,
            receipt: MssReceipt?,
            val reason: FailedReason
        ) : RecoverFailed(store, receiptId, receipt),
            AssistanceErrorPossible {

            override val assistanceCategory: AssistanceCategory = AssistanceCategory.InitCheckout
            override val printableError = reason.printableError

            sealed class FailedReason(val printableError: PrintableError) {
                class System(printableError: PrintableError) : FailedReason(printableError)
                class LocalSystem(printableError: PrintableError) : FailedReason(printableError)
                class Network(printableError: PrintableError) : FailedReason(printableError)
                class EmptyReceipt(printableError: PrintableError) : FailedReason(printableError)
                class ControlsFailed(printableError: PrintableError) : FailedReason(printableError)
                class TripAbandoned(printableError: PrintableError) : FailedReason(printableError)
            }
        }

        /**
         * Shares the RejectScannedItems category with CheckoutUserRejectedScannedItems, which
         * carries that category but no error.
         */
        class RecoverCheckoutUserRejectedScannedItemsFailed(
            store: MssStore?,
            receiptId: Long?,
            receipt: MssReceipt?,
            val reason: FailedReason
        ) : RecoverFailed(store, receiptId, receipt),
            AssistanceErrorPossible {

            override val assistanceCategory: AssistanceCategory = AssistanceCategory.RejectScannedItems
            override val printableError = reason.printableError

            sealed class FailedReason(val printableError: PrintableError) {
                class System(printableError: PrintableError.Extended) : FailedReason(printableError)
                class LocalSystem(printableError: PrintableError) : FailedReason(printableError)
                class Network(printableError: PrintableError.Extended) : FailedReason(printableError)
            }
        }

        /**
         * Network and PaymentNotEnabled require Extended errors while System and LocalSystem take
         * any PrintableError; the InitPayment category matches PaymentFetchDataFailed.
         */
        class RecoverPaymentFetchedDataFailed(
            store: MssStore?,
            receiptId: Long?,
            receipt: MssReceipt?,
            val reason: FailedReason
        ) : RecoverFailed(store, receiptId, receipt),
            AssistanceErrorPossible {

            override val assistanceCategory: AssistanceCategory = AssistanceCategory.InitPayment
            override val printableError = reason.printableError

            sealed class FailedReason(val printableError: PrintableError) {
                class System(printableError: PrintableError) : FailedReason(printableError)
                class LocalSystem(printableError: PrintableError) : FailedReason(printableError)
                class Network(printableError: PrintableError.Extended) : FailedReason(printableError)
                class PaymentNotEnabled(printableError: PrintableError.Extended) : FailedReason(printableError)
            }
        }

        /**
         * Uses the same ConfirmPayment category as PaymentConfirmationFailed; only the Network
         * reason requires an Extended error.
         */
        class RecoverPaymentConfirmedFailed(
            store: MssStore?,
            receiptId: Long?,
            receipt: MssReceipt?,
            val reason: FailedReason
        ) : RecoverFailed(store, receiptId, receipt),
            AssistanceErrorPossible {

            override val assistanceCategory: AssistanceCategory = AssistanceCategory.ConfirmPayment
            override val printableError = reason.printableError

            sealed class FailedReason(val printableError: PrintableError) {
                class System(printableError: PrintableError) : FailedReason(printableError)
                class LocalSystem(printableError: PrintableError) : FailedReason(printableError)
                class Network(printableError: PrintableError.Extended) : FailedReason(printableError)
            }
        }

        /**
         * Uses the same AbortCheckout category as CheckoutAbortFailed; System and Network require
         * Extended errors.
         */
        class RecoverPurchaseAbortedFailed(
            store: MssStore?,
            receiptId: Long?,
            receipt: MssReceipt?,
            val reason: FailedReason
        ) : RecoverFailed(store, receiptId, receipt),
            AssistanceErrorPossible {

            override val assistanceCategory: AssistanceCategory = AssistanceCategory.AbortCheckout
            override val printableError = reason.printableError

            sealed class FailedReason(val printableError: PrintableError) {
                class System(printableError: PrintableError.Extended) : FailedReason(printableError)
                class LocalSystem(printableError: PrintableError) : FailedReason(printableError)
                class Network(printableError: PrintableError.Extended) : FailedReason(printableError)
            }
        }
    }

    data object RecoverInProgress : TripState(TripStateId.RecoverInProgress)

    /**
     * Store and receipt are nullable and it implements none of Store, Receipt or Checkout, so code
     * reading trip data through those types does not see it.
     */
    data class PurchaseAborted(
        val store: MssStore?,
        val receipt: MssReceipt?,
    ) : TripState(TripStateId.PurchaseAborted)

    /**
     * Carries a non-null store but no receipt yet.
     */
    data class InitTripInProgress(
        override val store: MssStore
    ) : TripState(TripStateId.InitTripInProgress), Store

    /**
     * Carries a reason but, unlike the checkout and payment failures, implements no assistance
     * type and holds no receipt.
     */
    data class InitTripFailed(
        override val store: MssStore,
        val reason: FailedReason
    ) : TripState(TripStateId.InitTripFailed), Store {
        sealed class FailedReason(val printableError: PrintableError) {
            class System(printableError: PrintableError) : FailedReason(printableError)
            class Network(printableError: PrintableError) : FailedReason(printableError)
            class NotAllowedToStartTrip(printableError: PrintableError) : FailedReason(printableError)
        }
    }

    /**
     * Store and receipt are both non-null here, but there is no transactionId, which first appears
     * in the Checkout states.
     */
    data class ActiveTrip(
        override val store: MssStore,
        override val receipt: MssReceipt
    ) : TripState(TripStateId.ActiveTrip), Receipt

    data class CheckoutFetchingData(
        override val store: MssStore,
        override val receipt: MssReceipt
    ) : TripState(TripStateId.CheckoutFetchingData), Receipt

    /**
     * Carries a transactionId alongside the receipt; bulk and bonus discounts are kept as separate
     * lists, and either may be empty.
     */
    data class CheckoutFetchedData(
        override val store: MssStore,
        override val receipt: MssReceipt,
        override val transactionId: String,
        val bulkDiscounts: List<Discount>,
        val bonusDiscounts: List<Discount>
    ) : TripState(TripStateId.CheckoutFetchedData), Checkout

    /**
     * Same shape as CheckoutFetchedData without the discount lists.
     */
    data class CheckoutControlPending(
        override val store: MssStore,
        override val receipt: MssReceipt,
        override val transactionId: String
    ) : TripState(TripStateId.CheckoutControlPending), Checkout

    /**
     * Implements Receipt rather than Checkout, so it has no transactionId, matching
     * CheckoutAbortInProgress.
     */
    data class CheckoutAbortFailed(
        override val store: MssStore,
        override val receipt: MssReceipt,
        val reason: FailedReason
    ) : TripState(TripStateId.CheckoutAbortFailed), Receipt, AssistanceErrorPossible {

        override val assistanceCategory: AssistanceCategory = AssistanceCategory.AbortCheckout
        override val printableError = reason.printableError

        sealed class FailedReason(val printableError: PrintableError) {
            class Network(printableError: PrintableError) : FailedReason(printableError)
            class System(printableError: PrintableError) : FailedReason(printableError)
            class ReceiptLocked(printableError: PrintableError) : FailedReason(printableError)
            class TripAbandoned(printableError: PrintableError) : FailedReason(printableError)
        }
    }

    /**
     * Also Receipt rather than Checkout, so the state itself holds no transactionId.
     */
    data class CheckoutFetchDataFailed(
        override val store: MssStore,
        override val receipt: MssReceipt,
        val reason: FailedReason
    ) : TripState(TripStateId.CheckoutFetchDataFailed), Receipt, AssistanceErrorPossible {

        override val assistanceCategory: AssistanceCategory = AssistanceCategory.InitCheckout
        override val printableError = reason.printableError

        sealed class FailedReason(val printableError: PrintableError) {
            class System(printableError: PrintableError) : FailedReason(printableError)
            class Network(printableError: PrintableError) : FailedReason(printableError)
            class EmptyReceipt(printableError: PrintableError) : FailedReason(printableError)
            class ControlsCanceled(printableError: PrintableError) : FailedReason(printableError)
            class ControlsDeterminationFailed(printableError: PrintableError) : FailedReason(printableError)
            /**
             * The only reason in this file that carries its own field: it keeps the transactionId
             * that the enclosing state lacks, so after a timeout the id is reachable only through
             * the reason.
             */
            class ControlsDeterminationTimeout(
                val transactionId: String,
                printableError: PrintableError
            ) : FailedReason(printableError)

            class ControlsCalculationFailed(printableError: PrintableError) : FailedReason(printableError)
        }
    }

    /**
     * AssistancePossible supplies a category but no printableError, unlike the
     * AssistanceErrorPossible states.
     */
    data class CheckoutUserRejectedScannedItems(
        override val store: MssStore,
        override val receipt: MssReceipt,
        override val transactionId: String
    ) : TripState(TripStateId.CheckoutUserRejectedScannedItems), Checkout, AssistancePossible {
        override val assistanceCategory: AssistanceCategory = AssistanceCategory.RejectScannedItems
    }

    data class CheckoutDiscountOperationInProgress(
        override val store: MssStore,
        override val receipt: MssReceipt,
        override val transactionId: String,
        val progressType: ProgressType
    ) : TripState(TripStateId.CheckoutDiscountOperationInProgress), Checkout {

        /**
         * RecoverState carries no discount, while the activate and deactivate cases hold the
         * discount being changed; as data classes, two of them with equal discounts compare equal.
         */
        sealed class ProgressType {
            data object RecoverState : ProgressType()
            data class DeactivateDiscount(val discount: Discount) : ProgressType()
            data class ActivateDiscount(val discount: Discount) : ProgressType()
        }
    }

    data class CheckoutDiscountOperationFailed(
        override val store: MssStore,
        override val receipt: MssReceipt,
        override val transactionId: String,
        val reason: FailedReason
    ) : TripState(TripStateId.CheckoutDiscountOperationFailed), Checkout, AssistanceErrorPossible {

        override val assistanceCategory: AssistanceCategory = AssistanceCategory.Discount
        override val printableError = reason.printableError

        /**
         * The reasons line up with ProgressType: FailedToActivate and FailedToDeactivate pair with
         * ActivateDiscount and DeactivateDiscount, while recovery failure is split into receipt
         * and discounts.
         */
        sealed class FailedReason(val printableError: PrintableError) {
            class FailedToDeactivate(printableError: PrintableError) : FailedReason(printableError)
            class FailedToActivate(printableError: PrintableError) : FailedReason(printableError)
            class FailedToRecoverReceipt(printableError: PrintableError) : FailedReason(printableError)
            class FailedToRecoverDiscounts(printableError: PrintableError) : FailedReason(printableError)
        }
    }

    data class PaymentFetchingData(
        override val store: MssStore,
        override val receipt: MssReceipt,
        override val transactionId: String
    ) : TripState(TripStateId.PaymentFetchingData), Checkout

    /**
     * url and agreementId are declared before store, so positional construction and the generated
     * component1 and component2 yield them first.
     */
    data class PaymentFetchedData(
        val url: URL,
        val agreementId: String,
        override val store: MssStore,
        override val receipt: MssReceipt,
        override val transactionId: String
    ) : TripState(TripStateId.PaymentFetchedData), Checkout

    /**
     * Unlike RecoverPaymentFetchedDataFailed, every reason here accepts any PrintableError.
     */
    data class PaymentFetchDataFailed(
        override val store: MssStore,
        override val receipt: MssReceipt,
        override val transactionId: String,
        val reason: FailedReason
    ) : TripState(TripStateId.PaymentFetchDataFailed), Checkout, AssistanceErrorPossible {

        override val assistanceCategory: AssistanceCategory = AssistanceCategory.InitPayment
        override val printableError = reason.printableError

        sealed class FailedReason(val printableError: PrintableError) {
            class Network(printableError: PrintableError) : FailedReason(printableError)
            class System(printableError: PrintableError) : FailedReason(printableError)
            class PaymentNotEnabled(printableError: PrintableError) : FailedReason(printableError)
        }
    }

    data class PaymentConfirmationInProgress(
        override val store: MssStore,
        override val receipt: MssReceipt,
        override val transactionId: String
    ) : TripState(TripStateId.PaymentConfirmationInProgress), Checkout

    /**
     * Adds the LastPurchase record to the Checkout data.
     */
    data class PaymentConfirmed(
        override val store: MssStore,
        override val receipt: MssReceipt,
        override val transactionId: String,
        val lastPurchase: LastPurchase
    ) : TripState(TripStateId.PaymentConfirmed), Checkout

    /**
     * Only Network and System reasons exist here, both accepting any PrintableError.
     */
    data class PaymentConfirmationFailed(
        override val store: MssStore,
        override val receipt: MssReceipt,
        override val transactionId: String,
        val reason: FailedReason
    ) : TripState(TripStateId.PaymentConfirmationFailed), Checkout, AssistanceErrorPossible {

        override val assistanceCategory: AssistanceCategory = AssistanceCategory.ConfirmPayment
        override val printableError = reason.printableError

        sealed class FailedReason(val printableError: PrintableError) {
            class Network(printableError: PrintableError) : FailedReason(printableError)
            class System(printableError: PrintableError) : FailedReason(printableError)
        }
    }

    /**
     * Holds store and receipt but no transactionId, since it implements Receipt rather than
     * Checkout.
     */
    data class CheckoutAbortInProgress(
        override val store: MssStore,
        override val receipt: MssReceipt
    ) : TripState(TripStateId.CheckoutAbortInProgress), Receipt
}
