/*
 * Reports a changed share toggle when a Compose DisposableEffect ends: dispose compares the
 * state's current value with the initial one and calls onDisposed only if they differ.
 */
package se.valsanix.handla.recipes.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ShareToggleDisposable(
    private val shareToggleState: MutableState<Boolean>,
    private val initialSharedValue: Boolean,
    private val onDisposed: (Boolean) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        val currentSharedValue = shareToggleState.value
        if (initialSharedValue != currentSharedValue) onDisposed(currentSharedValue)
    }
}
