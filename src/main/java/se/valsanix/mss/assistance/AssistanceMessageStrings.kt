/*
 * Supplies the seven reason texts that AssistanceMessageFactory chooses from, one for each
 * assistance category.
 */
package se.valsanix.mss.assistance

interface AssistanceMessageStrings {
    val reasonTextActiveTrip: String
    val reasonTextInitCheckout: String
    val reasonTextAbortCheckout: String
    val reasonTextRejectScannedItems: String
    val reasonTextDiscount: String
    val reasonTextInitPayment: String
    val reasonTextConfirmPayment: String
}
