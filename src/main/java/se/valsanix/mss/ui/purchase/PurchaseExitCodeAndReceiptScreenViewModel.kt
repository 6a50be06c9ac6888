/*
 * Keeps hasActivePurchase in step with the shared active purchase and leaves the screen once that
 * purchase goes away. Receipt navigation reads activePurchase from the base view model. Every
 * other purchase-details event, including the retries, is ignored here.
 */
package se.valsanix.mss.ui.purchase

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.ui.common.IcaPurchaseDetailsEvent
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel

class PurchaseExitCodeAndReceiptScreenViewModel() : IcaDevSettingsPanelViewModel() {

    var hasActivePurchase: Boolean by mutableStateOf(false)

    fun onEvent(event: PurchaseExitCodeAndReceiptScreenEvent) {
        when (event) {
            PurchaseExitCodeAndReceiptScreenEvent.OnDevSettingsClick,
            PurchaseExitCodeAndReceiptScreenEvent.OnDevSettingsClosed -> toggleDevSettingsPanel()
            PurchaseExitCodeAndReceiptScreenEvent.OnBackClick -> sendUiEvent(UiEvent.NavigateBack)
        }
    }

    fun onEvent(event: IcaPurchaseDetailsEvent) {
        when (event) {
            IcaPurchaseDetailsEvent.OnShowReceiptClicked -> activePurchase?.receipts?.let { receipts ->
                sendUiEvent(UiEvent.NavigateToReceipt(receipts))
            }
            else -> { }
        }
    }

    override fun onActivePurchaseUpdated(activePurchase: LastPurchase?) {
        super.onActivePurchaseUpdated(activePurchase)
        // Every null update sends NavigateBack, repeated ones included; the confirmation screen
        // reacts only to a change from a purchase to none.
        hasActivePurchase = (activePurchase != null)
        if (!hasActivePurchase) {
            sendUiEvent(UiEvent.NavigateBack)
        }
    }
}
