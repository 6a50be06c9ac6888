/*
 * Rebuilds the state of an interrupted shopping trip from a stored store id, receipt id and
 * checkout identifier, and reports every outcome as a TripState value instead of throwing. It
 * first resolves the store through GetStoreOperation, then refreshes the receipt through
 * RefreshTripOperation. The refreshed receipt's status then decides the outcome: an active trip,
 * checkout recovery, or a RecoverActiveTripFailed with a reason. The store lookup has to succeed
 * before the receipt is refreshed, because each state built after it carries that store.
 */
package se.valsanix.mss.trip.operation.recover

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.debug.shouldSimulateFailure
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.TripState.ActiveTrip
import se.valsanix.mss.trip.models.TripState.SystemStop
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverActiveTripFailed
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverActiveTripFailed.FailedReason
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverActiveTripFailed.FailedReason.LocalSystem
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverActiveTripFailed.FailedReason.ReceiptLocked
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverActiveTripFailed.FailedReason.TripAbandoned
import se.valsanix.mss.trip.operation.GetStoreOperation
import se.valsanix.mss.trip.operation.GetStoreOperationResult
import se.valsanix.mss.trip.operation.GetStoreOperationResult.Successful
import se.valsanix.mss.trip.operation.GetStoreOperationResult.Failed
import se.valsanix.mss.trip.operation.GetStoreOperationResult.Failed.Network
import se.valsanix.mss.trip.operation.GetStoreOperationResult.Failed.NoStores
import se.valsanix.mss.trip.operation.GetStoreOperationResult.Failed.NotFound
import se.valsanix.mss.trip.operation.GetStoreOperationResult.Failed.System
import se.valsanix.mss.trip.operation.RefreshTripOperation
import se.valsanix.mss.trip.operation.RefreshTripOperationResult

import timber.log.Timber

/**
 * The configuration provider is read only for the debug failure simulation; the three operations
 * are called in sequence, each at most once per execute.
 */
class RecoverActiveTripOperation(
  private val getStoreOperation: GetStoreOperation,
  private val refreshTripOperation: RefreshTripOperation,
  private val recoverCheckoutFetchedDataOperation: RecoverCheckoutFetchedDataOperation,
  private val configurationProvider: ConfigurationProvider,
) {

  fun execute(
    lastKnownStoreId: Int?,
    lastKnownReceiptId: Long?,
    lastKnownCheckoutIdentifier: String?
  ): TripState {
    Timber.d("execute - lastKnownStoreId: $lastKnownStoreId lastKnownReceiptId: $lastKnownReceiptId")

    // In debug builds a configuration flag can force a local-system failure before any input is
    // checked; unlike the real missing-id path, this result also drops the receipt id.
    if (MSS_DEBUG) {
      if (shouldSimulateFailure(configurationProvider, Configuration.SimulateFailRecoverActiveTripFailedLocalSystem)) {
        return RecoverActiveTripFailed(
          store = null,
          receiptId = null,
          receipt = null,
          reason = LocalSystem(
            printableError = "Not possible to recover active trip - missing storeId/receiptId".toPrintableError()
          )
        )
      }
    }

    // Both ids are required because the store lookup needs one and the refresh needs the other;
    // the checkout identifier may stay null, since it is only passed on for locked receipts. A
    // missing store id with receipt id 42 still returns receiptId 42.
    if (lastKnownStoreId == null || lastKnownReceiptId == null) return RecoverActiveTripFailed(
      store = null,
      receiptId = lastKnownReceiptId,
      receipt = null,
      reason = LocalSystem(
        printableError = "Not possible to recover active trip - missing storeId/receiptId".toPrintableError()
      )
    )
    // A failed store lookup returns early with a null store, so the receipt is never refreshed in
    // that case.
    val store = when (val operation = getStoreOperation.execute(lastKnownStoreId)) {
      is Successful -> operation.store
      is Failed -> return RecoverActiveTripFailed(
        store = null,
        receiptId = lastKnownReceiptId,
        receipt = null,
        reason = with(operation) {
          // Only network failures keep their own category; System, NotFound and NoStores all
          // collapse into a System reason.
          when (this) {
            is Network -> FailedReason.Network(printableError)
            is System,
            is NotFound,
            is NoStores -> FailedReason.System(printableError)
          }
        }
      )
    }
    // This when is a statement, so each branch must return on its own; the refreshed receipt
    // replaces the one known from before.
    when (val operation = refreshTripOperation.execute(lastKnownReceiptId)) {
      is RefreshTripOperationResult.Successful -> {
        return when (operation.receipt.status) {
          MssReceipt.Status.Shopping -> ActiveTrip(
            store = store,
            receipt = operation.receipt
          )
          // A locked receipt with content is handed to checkout recovery, whose result is returned
          // unchanged. The ids come from the fetched store and refreshed receipt rather than the
          // inputs; no transaction id is known here, and the discount flag is passed as false.
          MssReceipt.Status.Locked -> {
            recoverCheckoutFetchedDataOperation.execute(
              lastKnownStoreId = store.storeId,
              lastKnownReceiptId = operation.receipt.id,
              lastKnownCheckoutIdentifier = lastKnownCheckoutIdentifier,
              lastKnownTransactionId = null,
              userHasTouchedADiscount = false,
            )
          }
          MssReceipt.Status.Abandoned -> RecoverActiveTripFailed(
            store = store,
            receiptId = lastKnownReceiptId,
            receipt = operation.receipt,
            reason = TripAbandoned(
              printableError = "Not possible to recover active trip - trip abandoned".toPrintableError()
            )
          )
        }
      }
      is RefreshTripOperationResult.SuccessfulEmptyReceipt -> {
        // For an empty receipt, a locked status is not sent to checkout recovery but reported as
        // ReceiptLocked, while shopping and abandoned behave as in the branch above.
        return when (operation.receipt.status) {
          MssReceipt.Status.Shopping -> ActiveTrip(
            store = store,
            receipt = operation.receipt
          )
          MssReceipt.Status.Locked -> RecoverActiveTripFailed(
            store = store,
            receiptId = lastKnownReceiptId,
            receipt = operation.receipt,
            reason = ReceiptLocked(
              printableError = "Not possible to recover active trip - receipt locked".toPrintableError()
            )
          )
          MssReceipt.Status.Abandoned -> RecoverActiveTripFailed(
            store = store,
            receiptId = lastKnownReceiptId,
            receipt = operation.receipt,
            reason = TripAbandoned(
              printableError = "Not possible to recover active trip - trip abandoned".toPrintableError()
            )
          )
        }
      }
      is RefreshTripOperationResult.SystemStop -> {
        // A system stop passes on only its printable error; the resolved store and the receipt id
        // are dropped.
        return SystemStop(
          printableError = operation.printableError
        )
      }
      is RefreshTripOperationResult.Failed -> {
        // The store is kept here because its lookup already succeeded, but there is no receipt to
        // attach.
        return RecoverActiveTripFailed(
          store = store,
          receiptId = lastKnownReceiptId,
          receipt = null,
          reason = with(operation) {
            when (this) {
              is RefreshTripOperationResult.Failed.Network -> {
                FailedReason.Network(printableError = printableError)
              }
              is RefreshTripOperationResult.Failed.System -> {
                FailedReason.System(printableError = printableError)
              }
            }
          }
        )
      }
    }
  }
}
