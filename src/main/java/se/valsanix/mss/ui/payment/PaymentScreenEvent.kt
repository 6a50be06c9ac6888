/*
 * Every input the payment view model reacts to, as one sealed type so that a `when` over it can be
 * checked for exhaustiveness. Events without data are data objects, each a single instance. Those
 * carrying a URL, an instrument or Swish data are data classes compared by value.
 */
package se.valsanix.mss.ui.payment

/**
 * Events of the payment screen: its buttons, the Payex web page's JavaScript callbacks
 * (PayexInterface) and the web view's redirects (PaymentWebViewClient).
 */
sealed class PaymentScreenEvent {
    data object OnBackClick : PaymentScreenEvent()
    data object OnCancelPaymentClick : PaymentScreenEvent()
    /**
     * Sent by the abort dialog's "no" button; the payment goes on.
     */
    data object OnCancelPaymentCancelledClick : PaymentScreenEvent()
    /**
     * Sent by the abort dialog's "yes" button, which aborts the purchase.
     */
    data object OnCancelPaymentConfirmedClick : PaymentScreenEvent()
    data object OnScannedOkYesClick : PaymentScreenEvent()
    data object OnScannedOkNoClick : PaymentScreenEvent()
    data object OnTripSessionEnded : PaymentScreenEvent()
    data object OnRetryToFetchPurchaseConfirmationClicked : PaymentScreenEvent()
    data object OnShowReceiptClick : PaymentScreenEvent()
    data object OnCloseReceiptClick : PaymentScreenEvent()

    data class OnPayexPaymentCreated(val instrument: String) : PaymentScreenEvent()
    data object OnPayexApplicationConfigured : PaymentScreenEvent()
    data class OnPayexPaymentMenuInstrumentSelected(val instrument: String) : PaymentScreenEvent()
    data object OnPayexPaymentPending : PaymentScreenEvent()
    data object OnPayexPaymentCompletedSuccessfully : PaymentScreenEvent()
    data object OnPayexPaymentFailed : PaymentScreenEvent()
    data object OnPayexPaymentTransactionFailed : PaymentScreenEvent()
    data object OnPayexPaymentCanceled : PaymentScreenEvent()

    /** With showDialog the user confirms before the browser opens. */
    data class OnRedirectToExternalBrowser(val url: String, val showDialog: Boolean) : PaymentScreenEvent()
    data object OnRedirectToExternalBrowserCancelClicked : PaymentScreenEvent()
    /**
     * Carries the URL back from the dialog, which read it from pendingExternalBrowserUrl.
     */
    data class OnRedirectToExternalBrowserOkClicked(val url: String) : PaymentScreenEvent()
    data class OnRedirectToInternalBrowser(val url: String) : PaymentScreenEvent()
    /**
     * Both fields may be null. SwishUtils.openSwishWithToken returns false for a null or empty
     * token, and it leaves out the callback for a null or empty callbackUrl.
     */
    data class OnRedirectToSwish(val token: String?, val callbackUrl: String?) : PaymentScreenEvent()
}
