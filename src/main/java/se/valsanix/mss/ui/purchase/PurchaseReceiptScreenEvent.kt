/*
 * Lists the four events the purchase receipt screen can raise, each a singleton object carrying no
 * data.
 */
package se.valsanix.mss.ui.purchase

sealed class PurchaseReceiptScreenEvent {

  object OnDevSettingsClicked : PurchaseReceiptScreenEvent()

  object OnDevSettingsClosed : PurchaseReceiptScreenEvent()

  object OnPurchaseReceiptRetryClicked : PurchaseReceiptScreenEvent()

  object OnBackClicked : PurchaseReceiptScreenEvent()
}
