/*
 * Two argument-free commands sent to a web view: reload or go back.
 */
package se.valsanix.mss.models

sealed class WebViewEvent {
    object Reload : WebViewEvent()

    object GoBack : WebViewEvent()
}
