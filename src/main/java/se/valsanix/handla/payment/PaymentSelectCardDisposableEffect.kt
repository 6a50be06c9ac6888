/*
 * Returned from a DisposableEffect, it removes the observer from the owner's lifecycle when the
 * effect is disposed.
 */
package se.valsanix.handla.payment

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PaymentSelectCardDisposableEffect(private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleEventObserver) :
    DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
