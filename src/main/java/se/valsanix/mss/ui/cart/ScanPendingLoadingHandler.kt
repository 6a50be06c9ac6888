package se.valsanix.mss.ui.cart

import se.valsanix.mss.ui.cart.plusminus.PlusMinusStateHolder

// forwards the scan pending state to the holder's loading state
internal class ScanPendingLoadingHandler(private val holder: PlusMinusStateHolder) {
    /**
     * The invoke operator lets callers write handler(true) or handler(false) directly.
     */
    suspend operator fun invoke(loading: Boolean) {
        holder.isCurrentlyLoading(loading)
    }
}
