/*
 * Conditional scope helpers, plus a routine that wipes WebView cookies, web storage and cache
 * databases.
 */
package se.valsanix.handla.common

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage

/**
 * runIf and runUnless return the lambda's result and so can be chained; applyIf and applyUnless
 * return Unit.
 */
inline fun <T> T.runIf(condition: Boolean, lambda: T.() -> T): T =
    if (condition) lambda(this) else this

inline fun <T> T.runUnless(condition: Boolean, lambda: T.() -> T): T =
    if (!condition) lambda(this) else this

inline fun <T> T.applyIf(condition: Boolean, lambda: T.() -> Unit) {
    if (condition) lambda(this)
}

inline fun <T> T.applyUnless(condition: Boolean, lambda: T.() -> Unit) {
    if (!condition) lambda(this)
}

/**
 * Returns null without running the block when receiver is null.
 */
inline fun <T, R> nullableWith(receiver: T?, block: T.() -> R?): R? =
    receiver?.let(block)

/**
 * Removes session and persistent cookies, flushes the cookie store, clears web storage and deletes
 * two WebView databases by name.
 */
fun clearWebViewCookies(context: Context) {
    val instance = CookieManager.getInstance()

    instance.removeSessionCookies(null)
    instance.removeAllCookies(null)
    instance.flush()
    WebStorage.getInstance().deleteAllData()
    context.deleteDatabase("webview.db")
    context.deleteDatabase("webviewCache.db")
}
