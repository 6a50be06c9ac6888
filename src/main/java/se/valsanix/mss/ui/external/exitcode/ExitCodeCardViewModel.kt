/*
 * Backs an exit code card. A card click becomes a navigation UI event toward the purchase exit
 * code and receipt screen. Whether an active purchase exists is held in Compose state.
 */
package se.valsanix.mss.ui.external.exitcode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.navigation.NavRoute

class ExitCodeCardViewModel : IcaDevSettingsPanelViewModel(), AppComponent.Injectable {

    var hasActivePurchase by mutableStateOf(false)

    fun onEvent(event: ExitCodeCardEvent) {
        when (event) {
            ExitCodeCardEvent.OnExitCodeCardClick -> {
                sendUiEvent(UiEvent.Navigate(NavRoute.PurchaseExitCodeAndReceiptScreen))
            }
        }
    }

    override fun onActivePurchaseUpdated(activePurchase: LastPurchase?) {
        super.onActivePurchaseUpdated(activePurchase)
        // Readers recompose when this flips: a null purchase clears it, and any purchase sets it.
        hasActivePurchase = activePurchase != null
    }
}
