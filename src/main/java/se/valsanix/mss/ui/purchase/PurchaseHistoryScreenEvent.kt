/*
 * Events from the purchase history screen. Only OnPurchaseReceiptClicked carries data: the id of
 * the receipt that was chosen.
 */
package se.valsanix.mss.ui.purchase

sealed class PurchaseHistoryScreenEvent {
    object OnSwipeToRefresh : PurchaseHistoryScreenEvent()
    data class OnPurchaseReceiptClicked(val receiptId: Long) : PurchaseHistoryScreenEvent()
    object OnPurchaseReceiptRetryClicked : PurchaseHistoryScreenEvent()
    object OnDevSettingsClicked: PurchaseHistoryScreenEvent()
    object OnDevSettingsClosed: PurchaseHistoryScreenEvent()
    object OnBackClicked : PurchaseHistoryScreenEvent()
}
