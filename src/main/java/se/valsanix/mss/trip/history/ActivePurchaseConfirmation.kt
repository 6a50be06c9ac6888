/*
 * Either no purchase confirmation is shown, or one carries the last purchase.
 */
package se.valsanix.mss.trip.history

sealed class ActivePurchaseConfirmation {
    object None : ActivePurchaseConfirmation()
    data class Data(
        val lastPurchase: LastPurchase
    ) : ActivePurchaseConfirmation()
}
