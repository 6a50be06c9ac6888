/*
 * Rebuilds the trip state for a payment whose data had been fetched, starting from the store id,
 * receipt id and transaction id remembered from before. Its single method runs three dependent
 * steps in a fixed order: it looks up the store, refreshes the receipt, then initialises payment
 * for that receipt. It returns early on the first failure, so later steps never run. Each outcome
 * becomes a TripState: fetched payment data, a confirmed payment, a failed confirmation, a system
 * stop, or a RecoverPaymentFetchedDataFailed whose reason is LocalSystem, Network, System or
 * PaymentNotEnabled.
 */
package se.valsanix.mss.trip.operation.recover

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.debug.shouldSimulateFailure
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.TripState.PaymentConfirmationFailed
import se.valsanix.mss.trip.models.TripState.PaymentConfirmed
import se.valsanix.mss.trip.models.TripState.PaymentFetchedData
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverPaymentFetchedDataFailed
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverPaymentFetchedDataFailed.FailedReason.LocalSystem
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverPaymentFetchedDataFailed.FailedReason.Network
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverPaymentFetchedDataFailed.FailedReason.PaymentNotEnabled
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverPaymentFetchedDataFailed.FailedReason.System
import se.valsanix.mss.trip.models.TripState.SystemStop
import se.valsanix.mss.trip.operation.GetStoreOperation
import se.valsanix.mss.trip.operation.GetStoreOperationResult
import se.valsanix.mss.trip.operation.InitPaymentOperation
import se.valsanix.mss.trip.operation.InitPaymentOperationResult
import se.valsanix.mss.trip.operation.RefreshTripOperation
import se.valsanix.mss.trip.operation.RefreshTripOperationResult

/**
 * Has no mutable fields of its own, so every result comes from the arguments and the three
 * injected operations. The configuration provider is read only for the debug failure switch.
 */
class RecoverPaymentFetchedDataOperation(
    private val getStoreOperation: GetStoreOperation,
    private val refreshTripOperation: RefreshTripOperation,
    private val initPaymentOperation: InitPaymentOperation,
    private val configurationProvider: ConfigurationProvider,
) {

    /**
     * Any of the three ids may be null when nothing was remembered, but all three are required;
     * after the null check below they are smart-cast to non-null for the rest of the method. The
     * remembered receipt id is copied unchanged into every RecoverPaymentFetchedDataFailed, so the
     * caller keeps it even when recovery stops early.
     */
    fun execute(lastKnownStoreId: Int?, lastKnownReceiptId: Long?, lastKnownTransactionId: String?): TripState {
        // Debug builds can force this failure through configuration
        if (MSS_DEBUG &&
            shouldSimulateFailure(configurationProvider, Configuration.SimulateFailRecoverPaymentFetchedDataFailedLocalSystem)
        ) {
            // The forced failure returns the same shape as the real missing-id case, with a
            // LocalSystem reason and no store or receipt, before any operation is called.
            return RecoverPaymentFetchedDataFailed(
                store = null,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = LocalSystem(
                    printableError = "Not possible to recover payment - missing storeId/receiptId".toPrintableError(),
                ),
            )
        }

        // Example: storeId 5, receiptId 42 and transactionId null give a LocalSystem failure with
        // receiptId 42 and store null, and no store, trip or payment call is made.
        if (lastKnownStoreId == null || lastKnownReceiptId == null || lastKnownTransactionId == null) {
            return RecoverPaymentFetchedDataFailed(
                store = null,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = LocalSystem(
                    printableError = "Not possible to recover payment - missing storeId/receiptId/transactionId".toPrintableError(),
                ),
            )
        }

        // The store lookup comes first because every later state needs the store, so a failure
        // here still has a null store. Only a Network failure keeps a Network reason; NoStores,
        // NotFound and System all collapse into a System reason, and the caller cannot tell them
        // apart.
        val store = when (val operationResult = getStoreOperation.execute(lastKnownStoreId)) {
            is GetStoreOperationResult.Successful -> operationResult.store
            is GetStoreOperationResult.Failed -> return RecoverPaymentFetchedDataFailed(
                store = null,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = when (operationResult) {
                    is GetStoreOperationResult.Failed.Network -> Network(printableError = operationResult.printableError)
                    is GetStoreOperationResult.Failed.NoStores,
                    is GetStoreOperationResult.Failed.NotFound,
                    is GetStoreOperationResult.Failed.System -> System(printableError = operationResult.printableError)
                },
            )
        }

        // Refreshing the receipt needs only the remembered receipt id. Failures from here on carry
        // the fetched store but still no receipt. A SystemStop from this operation is passed up as
        // the trip-level SystemStop rather than as a recover failure.
        val receipt = when (val operationResult = refreshTripOperation.execute(lastKnownReceiptId)) {
            is RefreshTripOperationResult.Successful -> operationResult.receipt
            is RefreshTripOperationResult.SuccessfulEmptyReceipt -> {
                // An empty receipt ends recovery with a System reason, so payment is never
                // initialised for zero items; purchase-aborted recovery accepts this same result
                // instead.
                return RecoverPaymentFetchedDataFailed(
                    store = store,
                    receiptId = lastKnownReceiptId,
                    receipt = null,
                    reason = System("Can't recover payment data when zero items".toPrintableError()),
                )
            }
            is RefreshTripOperationResult.SystemStop -> return SystemStop(operationResult.printableError)
            is RefreshTripOperationResult.Failed -> return RecoverPaymentFetchedDataFailed(
                store = store,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = when (operationResult) {
                    is RefreshTripOperationResult.Failed.Network -> Network(printableError = operationResult.printableError)
                    is RefreshTripOperationResult.Failed.System -> System(printableError = operationResult.printableError)
                },
            )
        }

        // Payment is initialised with the id of the refreshed receipt rather than the remembered
        // one. A plain success becomes PaymentFetchedData with the payment url and agreement id.
        // The Failed branch is the only recover failure that includes the receipt. A confirmation
        // failure becomes PaymentConfirmationFailed with its own Network or System reason and
        // keeps the transaction id.
        return when (val operationResult = initPaymentOperation.execute(receiptId = receipt.id)) {
            is InitPaymentOperationResult.Successful -> PaymentFetchedData(
                url = operationResult.paymentUrl,
                agreementId = operationResult.agreementId,
                store = store,
                receipt = receipt,
                transactionId = lastKnownTransactionId,
            )
            is InitPaymentOperationResult.SuccessfulConfirmPayment -> {
                // When initialisation reports a confirmed payment, a purchase record is assembled
                // from the refreshed receipt (id, item count, amount due) and the store name. The
                // exit code, receipts and both timestamps come from the operation result.
                val purchase = LastPurchase(
                    receiptId = receipt.id,
                    storeName = store.storeName,
                    numberOfItems = receipt.itemCount,
                    amountDue = receipt.totals.amountDue,
                    exitCode = operationResult.exitCode,
                    receipts = operationResult.receipts,
                    dateAndTimeOfPurchase = operationResult.dateAndTimeOfPurchase,
                    dateAndTimeExitCodeExpires = operationResult.dateAndTimeExitCodeExpires,
                )
                // The confirmed state carries the same store, receipt and remembered transaction
                // id that PaymentFetchedData would, plus the purchase record.
                PaymentConfirmed(
                    store = store,
                    receipt = receipt,
                    transactionId = lastKnownTransactionId,
                    lastPurchase = purchase,
                )
            }
            is InitPaymentOperationResult.SystemStop -> SystemStop(operationResult.printableError)
            is InitPaymentOperationResult.Failed -> RecoverPaymentFetchedDataFailed(
                store = store,
                receiptId = lastKnownReceiptId,
                receipt = receipt,
                reason = when (operationResult) {
                    is InitPaymentOperationResult.Failed.Network -> Network(printableError = operationResult.printableError)
                    is InitPaymentOperationResult.Failed.PaymentNotEnabled -> PaymentNotEnabled(
                        printableError = operationResult.printableError,
                    )
                    is InitPaymentOperationResult.Failed.System -> System(printableError = operationResult.printableError)
                },
            )
            is InitPaymentOperationResult.FailedConfirmPayment -> PaymentConfirmationFailed(
                store = store,
                receipt = receipt,
                transactionId = lastKnownTransactionId,
                reason = when (operationResult) {
                    is InitPaymentOperationResult.FailedConfirmPayment.Network -> PaymentConfirmationFailed.FailedReason.Network(printableError = operationResult.printableError)
                    is InitPaymentOperationResult.FailedConfirmPayment.System -> PaymentConfirmationFailed.FailedReason.System(printableError = operationResult.printableError)
                },
            )
        }
    }
}
