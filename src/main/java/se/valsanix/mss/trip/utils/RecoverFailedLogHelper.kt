/*
 * Reports why recovering a trip failed: for each of the six recovery-failure states it calls
 * logRecoverFailed with a label that joins the state's class name and its reason's class name with
 * a dot, plus the reason's printable error.
 */
package se.valsanix.mss.trip.utils

import se.valsanix.mss.analytics.logRecoverFailed
import se.valsanix.mss.trip.models.TripState

/**
 * For example, a RecoverPaymentConfirmedFailed whose reason is of class R is logged under the
 * label "RecoverPaymentConfirmedFailed.R".
 */
internal fun TripState.RecoverFailed.logReasonToSplunk() {
  // The label uses javaClass.simpleName, so it shows the runtime classes rather than the declared
  // types.
  when (this) {
    is TripState.RecoverFailed.RecoverActiveTripFailed -> logRecoverFailed(
        "${this.javaClass.simpleName}.${reason.javaClass.simpleName}",
        reason.printableError
    )
    is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed -> logRecoverFailed(
        "${this.javaClass.simpleName}.${reason.javaClass.simpleName}",
        reason.printableError
    )
    is TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed -> logRecoverFailed(
        "${this.javaClass.simpleName}.${reason.javaClass.simpleName}",
        reason.printableError
    )
    is TripState.RecoverFailed.RecoverPaymentConfirmedFailed -> logRecoverFailed(
        "${this.javaClass.simpleName}.${reason.javaClass.simpleName}",
        reason.printableError
    )
    is TripState.RecoverFailed.RecoverPaymentFetchedDataFailed -> logRecoverFailed(
        "${this.javaClass.simpleName}.${reason.javaClass.simpleName}",
        reason.printableError
    )
    is TripState.RecoverFailed.RecoverPurchaseAbortedFailed -> logRecoverFailed(
        "${this.javaClass.simpleName}.${reason.javaClass.simpleName}",
        reason.printableError
    )
  }
}
