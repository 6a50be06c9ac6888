/*
 * Routes every navigation the payment WebView attempts: both shouldOverrideUrlLoading overrides
 * hand the URI to one handler, which logs it, may emit a PaymentScreenEvent through onEvent, and
 * returns whether the WebView should skip loading it itself. The handler tests its branches in
 * order and the first match wins, so the prefix checks placed earlier take precedence over the
 * later, broader scheme checks.
 */
package se.valsanix.mss.ui.payment

import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.core.net.toUri
import se.valsanix.mss.analytics.logPayexLoadUrl
import se.valsanix.mss.analytics.logPayexShouldOverrideUrlLoading
import se.valsanix.mss.analytics.logPayexUndefinedUrl
import timber.log.Timber

class PaymentWebViewClient(private val onEvent: (PaymentScreenEvent) -> Unit, val webView: WebView) : WebViewClient() {

    /*
    Minimum API level 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        return handleShouldOverrideUrlLoading(uri = request?.url)
    }

    @Suppress("DEPRECATION")
    @Deprecated(message = "Deprecated from Api level 24 - we currently support Api level 23")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return try {
            // A string that fails to parse, or any exception while handling it, falls back to
            // false so the WebView loads the URL normally.
            handleShouldOverrideUrlLoading(uri = url?.toUri())
        } catch (e: Exception) {
            false
        }
    }

    private fun handleShouldOverrideUrlLoading(uri: Uri?): Boolean {
        Timber.d("payexwebview.shouldOverrideUrlLoading: $uri")

        if (uri == null) {
            return false
        }

        // Only these two prefixes open externally; because they are checked first, they never
        // reach the http branch below.
        return if (uri.toString().startsWith("https://swedbankpay.se/villkor/behandling-av-personuppgifter") ||
            uri.toString().startsWith("https://valsanix.se/")
        ) {
            logPayexShouldOverrideUrlLoading(true, uri.toString())
            onEvent.invoke(PaymentScreenEvent.OnRedirectToExternalBrowser(uri.toString(), true))
            true
        } else if (uri.scheme?.startsWith("swish") == true) {
            logPayexShouldOverrideUrlLoading(true, uri.toString())

            // Either parameter is null when it is absent from the URI, and it is forwarded as is.
            val token = uri.getQueryParameter("token")
            val callbackUrl = uri.getQueryParameter("callbackurl")

            onEvent.invoke(
                PaymentScreenEvent.OnRedirectToSwish(
                    token = token,
                    callbackUrl = callbackUrl
                )
            )
            true
        } else if (uri.toString().contains("icamss://complete/")) {
            logPayexShouldOverrideUrlLoading(true, uri.toString())
            onEvent.invoke(PaymentScreenEvent.OnPayexPaymentCompletedSuccessfully)
            true
        } else if (uri.scheme?.startsWith("icamss") == true) {
            logPayexShouldOverrideUrlLoading(true, uri.toString())
            logPayexLoadUrl("shouldOverrideUrlLoading")
            webView.loadUrl("file:///android_asset/payment.html")
            true
        } else if (uri.scheme?.startsWith("http") == true) {
            logPayexShouldOverrideUrlLoading(false, uri.toString())
            onEvent.invoke(PaymentScreenEvent.OnRedirectToInternalBrowser(uri.toString()))
            false
        } else if (uri.toString().startsWith("file:///android_asset/undefined")) {
            logPayexShouldOverrideUrlLoading(true, uri.toString())
            logPayexUndefinedUrl(uri.toString())
            true
        } else {
            logPayexShouldOverrideUrlLoading(false, uri.toString())
            false
        }
    }
}
