/*
 * Removes the given observer from the owner's lifecycle when the enclosing DisposableEffect leaves
 * composition, so lifecycle events stop reaching it.
 */
package se.valsanix.handla.payment

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PaymentCameraCardSelectedDisposable(private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleEventObserver) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
