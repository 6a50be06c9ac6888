/*
 * Maps a trip state to a TripStateLogData for logging. The state's id name is always copied.
 * States that carry a reason put the reason's class name in failedReason and its printable error
 * text in failedReasonDetailed. SystemStop and VeryBadState instead put their own printable error
 * text in failedReason and leave failedReasonDetailed null. Every other listed state leaves both
 * reason fields null.
 */
package se.valsanix.mss.trip.utils

import se.valsanix.mss.trip.models.TripState

/**
 * Builds a new value on each call and only reads the state. The when is a returned expression with
 * no else branch, so it must cover every TripState case, and any new case has to be added here
 * before this compiles.
 */
internal fun TripState.tripStateLogData(): TripStateLogData {

  // Read once and shared by every branch, including those that have no reason.
  val tripStateIdName: String = this.id.name

  // For example, an InitTripFailed whose reason is of class R gives (id name, "R", the reason's
  // printableError.reason), while SystemStop gives (id name, its printableError.reason, null).
  return when (this) {
    // States with no failure reason log only their id name. Object states here are matched by
    // equality and the others with is.
    TripState.NotInitialized,
    TripState.Initializing,
    is TripState.InitTripInProgress,
    is TripState.ActiveTrip,
    is TripState.CheckoutAbortInProgress,
    is TripState.CheckoutControlPending,
    is TripState.CheckoutDiscountOperationInProgress,
    is TripState.CheckoutFetchedData,
    is TripState.CheckoutFetchingData,
    is TripState.CheckoutUserRejectedScannedItems,
    is TripState.PaymentConfirmationInProgress,
    is TripState.PaymentConfirmed,
    is TripState.PaymentFetchedData,
    is TripState.PaymentFetchingData,
    is TripState.PurchaseAborted,
    is TripState.Ready,
    TripState.RecoverInProgress,
    TripState.ResetInProgress ->
      TripStateLogData(tripStateIdName, null, null)

    is TripState.CheckoutAbortFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.CheckoutDiscountOperationFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.CheckoutFetchDataFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.InitTripFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.PaymentConfirmationFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.PaymentFetchDataFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.RecoverFailed.RecoverActiveTripFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.RecoverFailed.RecoverPaymentConfirmedFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.RecoverFailed.RecoverPaymentFetchedDataFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.RecoverFailed.RecoverPurchaseAbortedFailed ->
      TripStateLogData(
          tripStateIdName,
          this.reason.javaClass.simpleName,
          this.reason.printableError.reason
      )

    is TripState.SystemStop ->
      TripStateLogData(tripStateIdName, this.printableError.reason, null)
    is TripState.VeryBadState ->
      TripStateLogData(tripStateIdName, this.printableError.reason, null)
  }
}
