/*
 * Wraps a ViewTreeObserver and its global-layout listener as a Compose dispose result, so that
 * disposing the effect unregisters that listener.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import android.view.ViewTreeObserver

import androidx.compose.runtime.DisposableEffectResult

class GlobalLayoutListenerDisposable(
    private val viewTreeObserver: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    override fun dispose() {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
