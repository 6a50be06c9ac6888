/*
 * Exposes two methods to JavaScript on the page shown in the wrapped WebView. One navigates the
 * page to another address, and the other fills the user name and password fields and clicks the
 * submit button. Each method runs its script in that WebView through evaluateJavascript and passes
 * no callback, so results are ignored.
 */
package se.valsanix.handla.utils.debugsettings

import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

internal class WebViewJavaScriptInterface(
    private val webView: WebView,
) {
    @JavascriptInterface
    fun switchTabs() {
        webView.evaluateJavascript(
            "window.location.href = " +
                "'https://auth.example/authn/authenticate/customers';",
            null,
        )
    }

    @JavascriptInterface
    fun loginWithPassword(
        userName: String,
        password: String,
    ) {
        // Values are quoted as JS string literals so they cannot break out of the script
        webView.evaluateJavascript("document.getElementById('userName').value = ${JSONObject.quote(userName)};", null)
        webView.evaluateJavascript("document.getElementById('password').value = ${JSONObject.quote(password)};", null)
        webView.evaluateJavascript("document.getElementById('submit-button').click();", null)
    }
}
