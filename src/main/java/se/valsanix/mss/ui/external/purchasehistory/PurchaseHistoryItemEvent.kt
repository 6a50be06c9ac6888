/*
 * Defines the actions a purchase-history item reports to its view model.
 */
package se.valsanix.mss.ui.external.purchasehistory

sealed class PurchaseHistoryItemEvent {
    data class OnViewReceiptClick(val receiptId: String): PurchaseHistoryItemEvent()
}
