/*
 * Applies each WebViewEvent to the WebView held in a mutable reference, so the view can be
 * assigned after the collector exists; while the reference is null, events do nothing.
 */
package se.valsanix.mss.ui.payment

import android.webkit.WebView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.mss.analytics.logPayexLoadUrl
import se.valsanix.mss.models.WebViewEvent

private class WebViewEventCollector(private val webView: Ref.ObjectRef<WebView>) : FlowCollector<WebViewEvent> {

    override suspend fun emit(value: WebViewEvent) {
        when (value) {
            is WebViewEvent.GoBack -> webView.element?.goBack()
            WebViewEvent.Reload -> {
                logPayexLoadUrl("WebViewEvent.Reload")
                webView.element?.reload()
            }
        }
    }
}
