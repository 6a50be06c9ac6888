/*
 * Snapshot of plus/minus UI state that the holder replaces by copy on each change.
 */
package se.valsanix.mss.ui.cart.plusminus

data class PlusMinusUiState(
    var currentEditItemId: Long? = null,
    var isLastScannedItemVisible: Boolean = true,
    var isLoading: Boolean = false,
    val loadingDelay: Int,
    val isPlusMinus20CodesEnabled: Boolean
)
