/*
 * Defines a closed set of assistance categories, each a singleton object with no data of its own.
 */
package se.valsanix.mss.assistance

/**
 * Sealed, so a when over these categories can be exhaustive without an else branch.
 */
sealed class AssistanceCategory {
    object ActiveTrip : AssistanceCategory()
    object Discount : AssistanceCategory()
    object InitPayment : AssistanceCategory()
    object ConfirmPayment : AssistanceCategory()
    object AbortCheckout : AssistanceCategory()
    object RejectScannedItems : AssistanceCategory()
    object InitCheckout : AssistanceCategory()
}
