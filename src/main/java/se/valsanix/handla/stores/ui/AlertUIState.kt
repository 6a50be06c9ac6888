/*
 * Sealed set of alert states: none, a pending store deletion, or an error message.
 */
package se.valsanix.handla.stores.ui

sealed class AlertUIState {
    object None : AlertUIState()
    data class DeleteData(val storeId: Int, val storeName: String) : AlertUIState()
    data class Error(val message: String) : AlertUIState()
}
