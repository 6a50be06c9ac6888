/*
 * Rebuilds the trip state for a checkout that was under way, using identifiers saved before the
 * interruption. The single execute method first resolves the store, then refreshes the receipt,
 * and then branches on the receipt's status. Only a Locked receipt leads to a call on the checkout
 * operation: either the discount fetch or a full checkout initiation with a QR-code identifier.
 * Each outcome of the three collaborating operations is translated into a TripState, and failure
 * states carry whatever store and receipt had been obtained before the failing step. The
 * configuration provider is used only for the debug failure switch.
 */
package se.valsanix.mss.trip.operation.recover

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.debug.shouldSimulateFailure
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.trip.InitCheckoutData
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.TripState.ActiveTrip
import se.valsanix.mss.trip.models.TripState.CheckoutControlPending
import se.valsanix.mss.trip.models.TripState.CheckoutFetchedData
import se.valsanix.mss.trip.models.TripState.PaymentConfirmed
import se.valsanix.mss.trip.models.TripState.PaymentFetchedData
import se.valsanix.mss.trip.models.TripState.RecoverFailed
import se.valsanix.mss.trip.models.TripState.SystemStop
import se.valsanix.mss.trip.operation.CheckoutOperation
import se.valsanix.mss.trip.operation.ExecuteDiscountsWithoutDirectToPaymentResult
import se.valsanix.mss.trip.operation.GetStoreOperation
import se.valsanix.mss.trip.operation.GetStoreOperationResult
import se.valsanix.mss.trip.operation.InitCheckoutOperationResult
import se.valsanix.mss.trip.operation.RefreshTripOperation
import se.valsanix.mss.trip.operation.RefreshTripOperationResult

/**
 * Recovers a checkout from the last known store, receipt and checkout data.
 *
 * @param userHasTouchedADiscount when true, a locked receipt is recovered by re-fetching the discounts
 * for the last known transaction id; otherwise the checkout is re-initiated with the last known
 * checkout identifier.
 */
class RecoverCheckoutFetchedDataOperation(
    private val getStoreOperation: GetStoreOperation,
    private val refreshTripOperation: RefreshTripOperation,
    private val initCheckoutOperation: CheckoutOperation,
    private val configurationProvider: ConfigurationProvider,
) {
    /**
     * Runs in strict order: store, then receipt, then (for a Locked receipt) a checkout call. Each
     * step runs only if the previous one succeeded, so a failed store lookup means no receipt
     * refresh is attempted. The store and receipt ids are required up front, while the transaction
     * id and checkout identifier are checked only on the Locked branch that needs them. A Shopping
     * receipt therefore recovers even when both of those are null. The receiptId reported in every
     * failure is the caller's lastKnownReceiptId, not the refreshed receipt's id.
     */
    fun execute(
        lastKnownStoreId: Int?,
        lastKnownReceiptId: Long?,
        lastKnownCheckoutIdentifier: String?,
        lastKnownTransactionId: String?,
        userHasTouchedADiscount: Boolean,
    ): TripState {
        // Debug-only hook: when MSS_DEBUG is set, a configuration switch can force a failure
        // before any operation is called, so the recovery failure path can be exercised locally.
        if (MSS_DEBUG) {
            if (shouldSimulateFailure(configurationProvider,
                    configuration = Configuration.SimulateFailRecoverCheckoutFetchedDataFailedLocalSystem,
                )
            ) {
                // The simulated result mirrors the missing-id failure below, including its
                // message. It keeps whatever lastKnownReceiptId was passed, which may be non-null
                // here.
                return RecoverFailed.RecoverCheckoutFetchedDataFailed(
                    store = null,
                    receiptId = lastKnownReceiptId,
                    receipt = null,
                    reason = RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.LocalSystem(
                        printableError = "Not possible to recover checkout - missing storeId/receiptId".toPrintableError(),
                    ),
                )
            }
        }

        // Both ids are mandatory, and after this check the compiler smart-casts them to non-null
        // Int and Long for the calls below. Example: storeId 12 with receiptId null returns a
        // LocalSystem failure whose receiptId, store and receipt are all null, and no operation is
        // called.
        if (lastKnownStoreId == null || lastKnownReceiptId == null) {
            return RecoverFailed.RecoverCheckoutFetchedDataFailed(
                store = null,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.LocalSystem(
                    printableError = "Not possible to recover checkout - missing storeId/receiptId".toPrintableError(),
                ),
            )
        }

        // The store is fetched first because every success state built below needs it. If the
        // lookup fails, the receipt is never refreshed and store and receipt stay null. Network
        // errors keep a Network reason, while System, NotFound and NoStores all collapse into a
        // System reason.
        return when (val getStoreResult = getStoreOperation.execute(lastKnownStoreId)) {
            is GetStoreOperationResult.Successful -> {
                // Held for every branch below, so from here on every failure result carries this
                // store.
                val store = getStoreResult.store

                // Refreshes the receipt by the last known id to learn its current status. An empty
                // receipt yields an EmptyReceipt failure, and a SystemStop result is passed on as
                // the SystemStop state. Network or System failures become matching reasons. In
                // those non-success cases the receipt field is null but the store is kept.
                when (val refreshTripResult = refreshTripOperation.execute(lastKnownReceiptId)) {
                    is RefreshTripOperationResult.Successful -> {
                        // From here on, the ids and totals sent onward come from this refreshed
                        // receipt rather than from the caller's parameters.
                        val receipt = refreshTripResult.receipt
                        // The status decides the path. Because this when supplies the branch's
                        // value, the compiler demands that every status be covered, so adding a
                        // status forces a change here.
                        when (receipt.status) {
                            // A receipt still in Shopping goes back to ActiveTrip without any
                            // checkout call. The transaction id, checkout identifier and discount
                            // flag are all ignored.
                            MssReceipt.Status.Shopping -> ActiveTrip(
                                store = store,
                                receipt = receipt,
                            )
                            // Locked is the only status that leads to a checkout call, and
                            // userHasTouchedADiscount decides which call is made.
                            MssReceipt.Status.Locked -> {
                                if (userHasTouchedADiscount) {
                                    // The elvis return exits execute itself, not just this branch.
                                    // A null transaction id here gives a LocalSystem failure with
                                    // store and receipt attached, and the discount call is
                                    // skipped.
                                    val transactionId = lastKnownTransactionId
                                        ?: return RecoverFailed.RecoverCheckoutFetchedDataFailed(
                                            store = store,
                                            receiptId = lastKnownReceiptId,
                                            receipt = receipt,
                                            reason = RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.LocalSystem(
                                                printableError = "Not possible to recover checkout - missing transaction id".toPrintableError(),
                                            ),
                                        )

                                    // The discount call receives only the refreshed receipt's id
                                    // and totals. The transaction id checked above is not passed
                                    // to it; it is only carried into the resulting
                                    // CheckoutFetchedData.
                                    when (
                                        val executeDiscountsWithoutDirectToWityReceiptIdResult = initCheckoutOperation
                                            .executeDiscountsIgnoreError(
                                                receiptId = receipt.id,
                                                mssTotals = receipt.totals,
                                            )
                                    ) {
                                        is ExecuteDiscountsWithoutDirectToPaymentResult.Successful -> {
                                            // A successful call counts as a failure, with a System
                                            // reason, only when both lists are empty. For example,
                                            // zero bulk discounts and one bonus discount still
                                            // goes on to CheckoutFetchedData.
                                            if (executeDiscountsWithoutDirectToWityReceiptIdResult.bulkDiscounts.isEmpty() &&
                                                executeDiscountsWithoutDirectToWityReceiptIdResult.bonusDiscounts.isEmpty()
                                            ) {
                                                // Unlike the earlier failures, this one carries both
                                                // the store and the refreshed receipt, since both
                                                // were obtained before the discounts came back
                                                // empty.
                                                RecoverFailed.RecoverCheckoutFetchedDataFailed(
                                                    store = store,
                                                    receiptId = lastKnownReceiptId,
                                                    receipt = receipt,
                                                    reason = RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.System(
                                                        printableError = "Not possible to recover checkout - received empty list of discounts from ER".toPrintableError(),
                                                    ),
                                                )
                                            } else {
                                                // The lists are passed on exactly as the result
                                                // holds them, with no filtering or merging of bulk
                                                // and bonus entries.
                                                val bulkDiscounts = executeDiscountsWithoutDirectToWityReceiptIdResult.bulkDiscounts
                                                val bonusDiscounts = executeDiscountsWithoutDirectToWityReceiptIdResult.bonusDiscounts

                                                // The transaction id here is the caller's
                                                // lastKnownTransactionId, since nothing from the
                                                // discount result replaces it.
                                                CheckoutFetchedData(
                                                    store = store,
                                                    receipt = receipt,
                                                    transactionId = transactionId,
                                                    bulkDiscounts = bulkDiscounts,
                                                    bonusDiscounts = bonusDiscounts,
                                                )
                                            }
                                        }
                                        is ExecuteDiscountsWithoutDirectToPaymentResult.Failed -> {
                                            // A failed discount call always maps to a System
                                            // reason, and the result's error text is reused
                                            // unchanged.
                                            RecoverFailed.RecoverCheckoutFetchedDataFailed(
                                                store = store,
                                                receiptId = lastKnownReceiptId,
                                                receipt = receipt,
                                                reason = RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.System(
                                                    printableError = executeDiscountsWithoutDirectToWityReceiptIdResult.printableError,
                                                ),
                                            )
                                        }
                                    }
                                } else {
                                    // Without a checkout identifier the checkout cannot be
                                    // re-initiated. The elvis return ends execute with a
                                    // LocalSystem failure that keeps the store and receipt.
                                    val checkoutIdentifier = lastKnownCheckoutIdentifier
                                        ?: return RecoverFailed.RecoverCheckoutFetchedDataFailed(
                                            store = store,
                                            receiptId = lastKnownReceiptId,
                                            receipt = receipt,
                                            reason = RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.LocalSystem(
                                                printableError = "Not possible to recover checkout - missing checkout identifier".toPrintableError(),
                                            ),
                                        )

                                    // Re-initiates checkout with the saved identifier wrapped as
                                    // QrCode checkout data, plus the refreshed receipt's id and
                                    // totals. Each result type maps to one trip state. The
                                    // payment-failure groups map to their own RecoverFailed
                                    // variants rather than to the checkout one.
                                    when (
                                        val initCheckoutResult = initCheckoutOperation.execute(
                                            receiptId = receipt.id,
                                            mssTotals = receipt.totals,
                                            checkoutData = InitCheckoutData.QrCode(checkoutIdentifier),
                                        )
                                    ) {
                                        is InitCheckoutOperationResult.SuccessfulGetDiscounts -> {
                                            // On this branch the transaction id and both discount
                                            // lists come from the init result, and
                                            // lastKnownTransactionId is not consulted.
                                            CheckoutFetchedData(
                                                store = store,
                                                receipt = receipt,
                                                transactionId = initCheckoutResult.transactionId,
                                                bulkDiscounts = initCheckoutResult.bulkDiscounts,
                                                bonusDiscounts = initCheckoutResult.bonusDiscounts,
                                            )
                                        }
                                        is InitCheckoutOperationResult.SuccessfulConfirmPayment -> PaymentConfirmed(
                                            store = store,
                                            receipt = receipt,
                                            transactionId = initCheckoutResult.transactionId,
                                            lastPurchase = LastPurchase(
                                                receiptId = receipt.id,
                                                storeName = store.storeName,
                                                numberOfItems = receipt.itemCount,
                                                amountDue = receipt.totals.amountDue,
                                                exitCode = initCheckoutResult.exitCode,
                                                receipts = initCheckoutResult.receipts,
                                                dateAndTimeOfPurchase = initCheckoutResult.dateAndTimeOfPurchase,
                                                dateAndTimeExitCodeExpires = initCheckoutResult.dateAndTimeExitCodeExpires,
                                            ),
                                        )
                                        is InitCheckoutOperationResult.SuccessfulInitPayment -> PaymentFetchedData(
                                            url = initCheckoutResult.paymentUrl,
                                            agreementId = initCheckoutResult.agreementId,
                                            store = store,
                                            receipt = receipt,
                                            transactionId = initCheckoutResult.transactionId,
                                        )
                                        is InitCheckoutOperationResult.InvalidCheckoutIdentifier -> {
                                            // An identifier that the checkout operation rejects
                                            // sends the trip back to ActiveTrip rather than to a
                                            // failure state.
                                            ActiveTrip(
                                                store = store,
                                                receipt = receipt,
                                            )
                                        }
                                        is InitCheckoutOperationResult.ControlPending -> {
                                            // A pending control keeps the store, the receipt and
                                            // the transaction id returned by the init call in
                                            // CheckoutControlPending.
                                            CheckoutControlPending(
                                                store = store,
                                                receipt = receipt,
                                                transactionId = initCheckoutResult.transactionId,
                                            )
                                        }
                                        is InitCheckoutOperationResult.SystemStop -> {
                                            // SystemStop carries only the error, so store and
                                            // receipt are dropped, as in the refresh SystemStop
                                            // case.
                                            SystemStop(printableError = initCheckoutResult.printableError)
                                        }
                                        is InitCheckoutOperationResult.FailedInitPayment -> {
                                            // Payment-init failures become
                                            // RecoverPaymentFetchedDataFailed rather than the
                                            // checkout variant. The inner when covers the three
                                            // FailedInitPayment subtypes, and each branch
                                            // smart-casts the result to read its printableError.
                                            RecoverFailed.RecoverPaymentFetchedDataFailed(
                                                store = store,
                                                receiptId = lastKnownReceiptId,
                                                receipt = receipt,
                                                reason = when (initCheckoutResult) {
                                                    is InitCheckoutOperationResult.FailedInitPayment.PaymentNotEnabled -> {
                                                        // PaymentNotEnabled keeps its own reason rather than
                                                        // being folded into System.
                                                        RecoverFailed.RecoverPaymentFetchedDataFailed.FailedReason.PaymentNotEnabled(
                                                            printableError = initCheckoutResult.printableError,
                                                        )
                                                    }
                                                    is InitCheckoutOperationResult.FailedInitPayment.Network -> {
                                                        // The Network and System subtypes map one-to-one
                                                        // onto reasons of the same name, passing the error
                                                        // text through.
                                                        RecoverFailed.RecoverPaymentFetchedDataFailed.FailedReason.Network(
                                                            printableError = initCheckoutResult.printableError,
                                                        )
                                                    }
                                                    is InitCheckoutOperationResult.FailedInitPayment.System -> {
                                                        RecoverFailed.RecoverPaymentFetchedDataFailed.FailedReason.System(
                                                            printableError = initCheckoutResult.printableError,
                                                        )
                                                    }
                                                },
                                            )
                                        }
                                        is InitCheckoutOperationResult.FailedConfirmPayment -> {
                                            // Payment-confirm failures map to
                                            // RecoverPaymentConfirmedFailed, with Network and
                                            // System reasons passed through one-to-one.
                                            RecoverFailed.RecoverPaymentConfirmedFailed(
                                                store = store,
                                                receiptId = lastKnownReceiptId,
                                                receipt = receipt,
                                                reason = when (initCheckoutResult) {
                                                    is InitCheckoutOperationResult.FailedConfirmPayment.Network -> {
                                                        RecoverFailed.RecoverPaymentConfirmedFailed.FailedReason.Network(
                                                            printableError = initCheckoutResult.printableError,
                                                        )
                                                    }
                                                    is InitCheckoutOperationResult.FailedConfirmPayment.System -> {
                                                        RecoverFailed.RecoverPaymentConfirmedFailed.FailedReason.System(
                                                            printableError = initCheckoutResult.printableError,
                                                        )
                                                    }
                                                },
                                            )
                                        }
                                        is InitCheckoutOperationResult.Failed -> {
                                            // General init failures stay in the checkout failure
                                            // variant, where four subtypes collapse onto three
                                            // reasons.
                                            RecoverFailed.RecoverCheckoutFetchedDataFailed(
                                                store = store,
                                                receiptId = lastKnownReceiptId,
                                                receipt = receipt,
                                                reason = when (initCheckoutResult) {
                                                    is InitCheckoutOperationResult.Failed.ControlsDeterminationFailed -> {
                                                        // A failed controls determination gets its own
                                                        // ControlsFailed reason.
                                                        RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.ControlsFailed(
                                                            printableError = initCheckoutResult.printableError,
                                                        )
                                                    }
                                                    is InitCheckoutOperationResult.Failed.ControlsDeterminationTimeout -> {
                                                        // A controls timeout is reported with a Network
                                                        // reason. By reason type alone, it cannot be told
                                                        // apart from a Failed.Network result.
                                                        RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.Network(
                                                            printableError = initCheckoutResult.printableError,
                                                        )
                                                    }
                                                    is InitCheckoutOperationResult.Failed.Network -> {
                                                        RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.Network(
                                                            printableError = initCheckoutResult.printableError,
                                                        )
                                                    }
                                                    is InitCheckoutOperationResult.Failed.System -> {
                                                        // Failed.System maps to the System reason, which is
                                                        // also used for empty discount lists and failed
                                                        // discount calls on the other Locked branch.
                                                        RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.System(
                                                            printableError = initCheckoutResult.printableError,
                                                        )
                                                    }
                                                },
                                            )
                                        }
                                    }
                                }
                            }
                            // An abandoned receipt cannot be recovered. The failure keeps the
                            // store and the refreshed receipt and uses the TripAbandoned reason
                            // with a fixed message.
                            MssReceipt.Status.Abandoned -> RecoverFailed.RecoverCheckoutFetchedDataFailed(
                                store = store,
                                receiptId = lastKnownReceiptId,
                                receipt = receipt,
                                reason = RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.TripAbandoned(
                                    printableError = "Not possible to recover checkout - trip abandoned".toPrintableError(),
                                ),
                            )
                        }
                    }
                    is RefreshTripOperationResult.SuccessfulEmptyReceipt -> RecoverFailed.RecoverCheckoutFetchedDataFailed(
                        store = store,
                        receiptId = lastKnownReceiptId,
                        receipt = null,
                        reason = RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.EmptyReceipt(
                            printableError = "Can't recover checkout when zero items".toPrintableError(),
                        ),
                    )
                    is RefreshTripOperationResult.SystemStop -> SystemStop(printableError = refreshTripResult.printableError)
                    is RefreshTripOperationResult.Failed -> RecoverFailed.RecoverCheckoutFetchedDataFailed(
                        store = store,
                        receiptId = lastKnownReceiptId,
                        receipt = null,
                        reason = when (refreshTripResult) {
                            is RefreshTripOperationResult.Failed.Network -> RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.Network(
                                printableError = refreshTripResult.printableError,
                            )
                            is RefreshTripOperationResult.Failed.System -> RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.System(
                                printableError = refreshTripResult.printableError,
                            )
                        },
                    )
                }
            }
            is GetStoreOperationResult.Failed -> RecoverFailed.RecoverCheckoutFetchedDataFailed(
                store = null,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = when (getStoreResult) {
                    is GetStoreOperationResult.Failed.Network -> RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.Network(printableError = getStoreResult.printableError)
                    is GetStoreOperationResult.Failed.System,
                    is GetStoreOperationResult.Failed.NotFound,
                    is GetStoreOperationResult.Failed.NoStores,
                    -> RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.System(printableError = getStoreResult.printableError)
                },
            )
        }
    }
}
