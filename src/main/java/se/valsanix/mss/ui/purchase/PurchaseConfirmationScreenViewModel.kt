/*
 * Follows a purchase from payment confirmation to showing its details, turning trip-state and
 * active-purchase updates into Compose state and navigation events. Screen events and
 * purchase-details events arrive through the two onEvent overloads. Each of the three retry events
 * asks tripManager to confirm payment again, while closing resets the trip and then navigates
 * back. The progress flags start with payment in progress and purchase confirmation not yet in
 * progress. A PaymentConfirmed state clears both flags and stores lastPurchase. inject replays the
 * current trip state, so the flags match it as soon as injection is done.
 */
package se.valsanix.mss.ui.purchase

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.common.IcaPurchaseDetailsEvent
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.contactstaff.ContactStaffScreenType

class PurchaseConfirmationScreenViewModel : IcaDevSettingsPanelViewModel(), AppComponent.Injectable {

    /**
     * Holds the active purchase from the previous update, so that a change from a purchase to none
     * can be detected.
     */
    var previousActivePurchase: LastPurchase? = null

    var purchaseDetails: LastPurchase? by mutableStateOf(null)

    var isPaymentConfirmationInProgress: Boolean by mutableStateOf(true)

    var isPurchaseConfirmationInProgress: Boolean by mutableStateOf(false)

    fun onEvent(event: PurchaseConfirmationScreenEvent) {
        when (event) {
            // Opening and closing both call the same toggle, so each event flips the panel's
            // current state rather than setting it.
            PurchaseConfirmationScreenEvent.OnDevSettingsClick,
            PurchaseConfirmationScreenEvent.OnDevSettingsClosed -> toggleDevSettingsPanel()
            PurchaseConfirmationScreenEvent.OnConfirmationCloseClick -> closeScreen()
        }
    }

    fun onEvent(event: IcaPurchaseDetailsEvent) {
        when (event) {
            // Does nothing while purchaseDetails or its receipts is null.
            IcaPurchaseDetailsEvent.OnShowReceiptClicked -> purchaseDetails?.receipts?.let { receipts ->
                sendUiEvent(UiEvent.NavigateToReceipt(receipts))
            }
            IcaPurchaseDetailsEvent.OnRetryClicked,
            IcaPurchaseDetailsEvent.OnExitCodeRetryClicked,
            IcaPurchaseDetailsEvent.OnReceiptRetryClicked -> tripManager.confirmPayment()
        }
    }

    private fun closeScreen() {
        tripManager.reset()
        sendUiEvent(UiEvent.NavigateBack)
    }

    override fun onTripStateUpdated(tripState: TripState) {
        super.onTripStateUpdated(tripState)

        when(tripState) {
            is TripState.PaymentConfirmed -> {
                isPaymentConfirmationInProgress = false
                isPurchaseConfirmationInProgress = false
                purchaseDetails = tripState.lastPurchase
            }
            is TripState.PaymentConfirmationFailed -> {
                sendUiEvent(UiEvent.NavigateToContactStoreStaff(StaffContact(
                    screenType = ContactStaffScreenType.PurchaseConfirmationFailed,
                    storeName = tripState.store.storeName,
                    basketId = tripState.receipt.id.toString(),
                    pinCode = tripState.receipt.pinCode,
                )))
            }
            is TripState.PaymentConfirmationInProgress -> {
                isPurchaseConfirmationInProgress = true
            }
            else -> { }
        }
    }

    override fun onActivePurchaseUpdated(activePurchase: LastPurchase?) {
        super.onActivePurchaseUpdated(activePurchase)
        // Closes only when a purchase that was present has gone. Example: a non-null update
        // followed by a null one closes the screen once, while two null updates in a row never
        // close it.
        if (activePurchase == null && previousActivePurchase != null) {
            previousActivePurchase = null
            closeScreen()
        }
        previousActivePurchase = activePurchase
    }

    override fun inject(appComponent: AppComponent) {
        super.inject(appComponent)
        appComponent.inject(this)
        onTripStateUpdated(tripState)
    }
}
