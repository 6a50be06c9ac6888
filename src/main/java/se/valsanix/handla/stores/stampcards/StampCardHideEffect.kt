/*
 * Suspends while the sheet hides, then runs onDismiss once hide returns.
 */
package se.valsanix.handla.stores.stampcards

import androidx.compose.material3.SheetState

internal class StampCardHideEffect(
    private val state: SheetState,
    private val onDismiss: () -> Unit,
) {
    suspend operator fun invoke() {
        state.hide()
        onDismiss()
    }
}
