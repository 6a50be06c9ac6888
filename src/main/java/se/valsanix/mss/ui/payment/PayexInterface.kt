/*
 * Exposes callbacks to JavaScript running in a WebView: script on the page can call each
 * @JavascriptInterface method. Most of these methods turn the callback into a PaymentScreenEvent
 * and pass it to onEvent. Android calls these methods on a background bridge thread, so onEvent
 * runs off the main thread.
 */
package se.valsanix.mss.ui.payment

import android.webkit.JavascriptInterface
import se.valsanix.mss.analytics.logPayexCallback
import se.valsanix.mss.analytics.logPayexPaymentMethod

class PayexInterface(
    private val url: String,
    private val onEvent: (PaymentScreenEvent) -> Unit
) {

    /**
     * Gives page script the URL fixed at construction.
     */
    @JavascriptInterface
    fun url(): String {
        return url
    }

    /**
     * This callback only logs; the JSON string may be null and is passed on unparsed.
     */
    @JavascriptInterface
    fun logCallback(
        callbackName: String,
        callbackObjectAsJsonString: String?,
    ) {
        logPayexCallback(
            callbackName = callbackName,
            callbackBody = callbackObjectAsJsonString
        )
    }

    @JavascriptInterface
    fun onApplicationConfigured() {
        onEvent(PaymentScreenEvent.OnPayexApplicationConfigured)
    }

    /**
     * Logs the chosen instrument first, then forwards the same string in the event.
     */
    @JavascriptInterface
    fun onPaymentMenuInstrumentSelected(instrument: String) {
        logPayexPaymentMethod(paymentMethod = instrument)
        onEvent(PaymentScreenEvent.OnPayexPaymentMenuInstrumentSelected(instrument = instrument))
    }

    @JavascriptInterface
    fun onPaymentCreated(instrument: String) {
        onEvent(PaymentScreenEvent.OnPayexPaymentCreated(instrument = instrument))
    }

    @JavascriptInterface
    fun onPaymentPending() {
        onEvent(PaymentScreenEvent.OnPayexPaymentPending)
    }

    @JavascriptInterface
    fun onPaymentSuccessful() {
        onEvent(PaymentScreenEvent.OnPayexPaymentCompletedSuccessfully)
    }

    @JavascriptInterface
    fun onPaymentCanceled() {
        onEvent(PaymentScreenEvent.OnPayexPaymentCanceled)
    }

    /**
     * Raises a different event from onPaymentTransactionFailed below.
     */
    @JavascriptInterface
    fun onPaymentFailed() {
        onEvent(PaymentScreenEvent.OnPayexPaymentFailed)
    }

    @JavascriptInterface
    fun onPaymentTransactionFailed() {
        onEvent(PaymentScreenEvent.OnPayexPaymentTransactionFailed)
    }
}
