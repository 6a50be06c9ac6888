/*
 * Turns item events into UI events. A view-receipt click becomes NavigateToReceiptId with the same
 * id, sent through the inherited sendUiEvent for the composable to collect.
 */
package se.valsanix.mss.ui.external.purchasehistory

import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel

class PurchaseHistoryItemViewModel() : IcaDevSettingsPanelViewModel(), AppComponent.Injectable {

    fun onEvent(event: PurchaseHistoryItemEvent) {
        when (event) {
            is PurchaseHistoryItemEvent.OnViewReceiptClick -> {
                displayReceipt(event.receiptId)
            }
        }
    }

    private fun displayReceipt(receiptId: String) {
        sendUiEvent(UiEvent.NavigateToReceiptId(receiptId))
    }

}
