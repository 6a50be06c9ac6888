/*
 * Drives the payment screen by turning PaymentScreenEvent callbacks and trip state updates into
 * Compose state, trip manager calls and navigation events. PaymentFetchedData from
 * onTripStateUpdated stores the store, receipt and payment URL, and may raise the scanned-items
 * dialog. PayEx callbacks then move the flags for web view visibility, Swish, pending and
 * confirmation along the payment. shouldShowFullScreenProgress reads those flags to decide whether
 * an overlay covers the screen. inject must run before any of this, since it fills soundPlayer and
 * sets the starting visibility of the web view.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import se.valsanix.mss.R
import se.valsanix.mss.analytics.eventPaymentScreenDisplayed
import se.valsanix.mss.analytics.eventTripCanceled
import se.valsanix.mss.analytics.eventTripPaused
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.models.WebViewEvent
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.sound.SoundPlayer
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.contactstaff.ContactStaffScreenType
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.utils.SwishUtils

class PaymentScreenViewModel : IcaDevSettingsPanelViewModel(), AppComponent.Injectable {
    /**
     * Channel() with no capacity is a rendezvous channel, and receiveAsFlow hands each event to
     * only one collector, so events are not replayed to later collectors.
     */
    private val _webViewEvent = Channel<WebViewEvent>()
    val webViewEvent = _webViewEvent.receiveAsFlow()
    fun sendWebViewEvent(event: WebViewEvent) {
        // Sending inside viewModelScope lets the caller return at once while send suspends until a
        // collector takes the event; sends still waiting are cancelled with the scope.
        viewModelScope.launch {
            _webViewEvent.send(event)
        }
    }

    @Inject
    lateinit var soundPlayer: SoundPlayer

    var currentStore: MssStore? by mutableStateOf(null)
    /**
     * Stays 0 until the first PaymentFetchedData, so a staff contact built before then carries
     * basket id "0".
     */
    var currentReceiptId: Long = 0
    var currentReceipt: MssReceipt? = null
        private set

    var paymentUrl: String? by mutableStateOf(null)

    var webViewVisible: Boolean by mutableStateOf(false)

    var isSwishInstalled: Boolean by mutableStateOf(false)

    var isInitiatedBySwish : Boolean by mutableStateOf(false)

    var progressText: String by mutableStateOf("Startar betalning") //TODO Change to string resource
    var pendingExternalBrowserUrl : String? by mutableStateOf(null)

    /**
     * Not cleared by resetPaymentState, so only the first configured callback in the life of this
     * view model shows the web view and logs the screen as displayed.
     */
    var isFirstApplicationConfigured: Boolean = true

    /**
     * Set only by onTripStateUpdated and cleared by either answer to the scanned-items dialog.
     */
    var isScannedOkDialogPending: Boolean by mutableStateOf(false)
        private set

    var isPaymentConfirmationInProgress: Boolean by mutableStateOf(false)
    var isPayexPaymentPending: Boolean by mutableStateOf(false)
    var isSwishPayment: Boolean by mutableStateOf(false)

    // used to request confirmation before aborting the payment flow
    var isAbortPaymentFlowPending: Boolean by mutableStateOf(false)

    var showReceipt: Boolean by mutableStateOf(false) //TODO implement state to show/hide receipt
        private set
    fun onEvent(event: PaymentScreenEvent) {
        when (event) {
            PaymentScreenEvent.OnScannedOkYesClick -> {
                // The answer is stored in the trip manager, and onTripStateUpdated reads it back
                // to decide whether to ask again.
                tripManager.setUserConfirmedScannedItems(true)
                isScannedOkDialogPending = false
            }

            PaymentScreenEvent.OnScannedOkNoClick -> {
                tripManager.setUserConfirmedScannedItems(false)
                isScannedOkDialogPending = false
                // Both the no-answer and the confirmed cancel send the same store, basket and pin
                // fields, with empty strings when the store or receipt is still null.
                val contact = StaffContact(
                    screenType = ContactStaffScreenType.FailedToScanAllItems,
                    storeName = currentStore?.storeName.orEmpty(),
                    basketId = currentReceiptId.toString(),
                    pinCode = currentReceipt?.pinCode.orEmpty()
                )
                sendUiEvent(UiEvent.NavigateToContactStoreStaff(staffContact = contact))
            }

            PaymentScreenEvent.OnBackClick -> {
                // While the cancel confirmation dialog is open, back only closes that dialog; the
                // trip is neither logged as paused nor left.
                if (isAbortPaymentFlowPending) { // abort cancellation of payment flow
                    isAbortPaymentFlowPending = false
                    return
                }

                eventTripPaused()
                sendUiEvent(UiEvent.NavigateBack)
            }

            // cancel button clicked -> show confirmation dialog
            PaymentScreenEvent.OnCancelPaymentClick -> {
                isAbortPaymentFlowPending = true
            }

            // user canceled the payment flow -> do nothing, continue payment
            PaymentScreenEvent.OnCancelPaymentCancelledClick -> {
                isAbortPaymentFlowPending = false
            }

            // user has confirmed the cancellation of payment flow -> close
            PaymentScreenEvent.OnCancelPaymentConfirmedClick -> {
                // The guard makes a confirm click act only while the dialog is pending, so a
                // second click cannot abort the purchase or navigate twice.
                if (isAbortPaymentFlowPending) {
                    isAbortPaymentFlowPending = false
                    eventTripCanceled()
                    tripManager.abortPurchase()
                    val contact = StaffContact(
                        screenType = ContactStaffScreenType.CancelTrip,
                        storeName = currentStore?.storeName.orEmpty(),
                        basketId = currentReceiptId.toString(),
                        pinCode = currentReceipt?.pinCode.orEmpty()
                    )
                    sendUiEvent(UiEvent.NavigateToContactStoreStaff(staffContact = contact))
                }
            }

            PaymentScreenEvent.OnTripSessionEnded -> sendUiEvent(UiEvent.NavigateBack) //TODO improve by visually inform the user and also check if we are not further in state, if so, forward user to confirmation instead
            PaymentScreenEvent.OnRetryToFetchPurchaseConfirmationClicked -> tripManager.confirmPayment()

            // PayEX callbacks
            is PaymentScreenEvent.OnPayexPaymentCreated -> {
                // The match ignores case, so "Swish" and "SWISH" both keep the web view visible,
                // while any other instrument hides it.
                isSwishPayment = event.instrument.equals("swish", ignoreCase = true)
                webViewVisible = isSwishPayment // show webview in case instrument is swish
            }

            PaymentScreenEvent.OnPayexApplicationConfigured -> {
                // E.g. the first callback sets the flag to false and shows the web view; a second
                // callback finds false and does nothing.
                if (isFirstApplicationConfigured) {
                    isFirstApplicationConfigured = false
                    webViewVisible = true
                    eventPaymentScreenDisplayed()
                }
            }

            is PaymentScreenEvent.OnPayexPaymentMenuInstrumentSelected -> {
                isSwishPayment = event.instrument.equals("swish", ignoreCase = true)
            }

            PaymentScreenEvent.OnPayexPaymentPending -> {
                isPayexPaymentPending = true
                // For a non-Swish instrument the web view is hidden while pending, which lets the
                // progress overlay take over.
                webViewVisible = isSwishPayment // in case instrument is swish
                progressText = "Genomför betalning"
            }

            PaymentScreenEvent.OnPayexPaymentCompletedSuccessfully -> {
                // Repeated completion callbacks are ignored once confirmation has started, so
                // confirmPayment runs at most once from here.
                if (!isPaymentConfirmationInProgress) {
                    isPaymentConfirmationInProgress = true
                    webViewVisible = false // hide webview when waiting for confirmation
                    progressText = "Hämtar bekräftelse"
                    // The trip state check and the confirm call run while holding this view
                    // model's monitor; if the state is not PaymentFetchedData, no confirm call is
                    // made here.
                    synchronized(this) {
                        if (tripState is TripState.PaymentFetchedData) {
                            tripManager.confirmPayment()
                        }
                    }
                }
            }

            PaymentScreenEvent.OnPayexPaymentFailed,
            PaymentScreenEvent.OnPayexPaymentTransactionFailed,
            PaymentScreenEvent.OnPayexPaymentCanceled -> {
                // Failure, transaction failure and cancel all clear the pending and Swish flags
                // and show the web view again, so the payment menu is back on screen.
                resetPaymentState()
            }

            is PaymentScreenEvent.OnRedirectToExternalBrowser -> {
                // With showDialog the URL is held for a confirmation dialog; the OK and cancel
                // events below both clear it again.
                if (event.showDialog) {
                    pendingExternalBrowserUrl = event.url
                } else {
                    sendUiEvent(UiEvent.RedirectToExternalBrowser(event.url))
                }
            }

            PaymentScreenEvent.OnRedirectToExternalBrowserCancelClicked -> {
                pendingExternalBrowserUrl = null
            }

            is PaymentScreenEvent.OnRedirectToExternalBrowserOkClicked -> {
                sendUiEvent(UiEvent.RedirectToExternalBrowser(event.url))
                pendingExternalBrowserUrl = null
            }

            is PaymentScreenEvent.OnRedirectToInternalBrowser -> {
                resetPaymentState()
            }

            is PaymentScreenEvent.OnRedirectToSwish -> {
                // Marking Swish before the app redirect keeps the web view visible when the
                // pending callback arrives later.
                isSwishPayment = true
                sendUiEvent(UiEvent.RedirectToSwish(event.token, event.callbackUrl))
            }

            PaymentScreenEvent.OnShowReceiptClick -> sendUiEvent(UiEvent.ShowReceipt())
            PaymentScreenEvent.OnCloseReceiptClick -> sendUiEvent(UiEvent.ShowReceipt(true))
        }
    }

    private fun resetPaymentState() {
        isPayexPaymentPending = false
        isSwishPayment = false
        webViewVisible = true
    }

    override fun onTripStateUpdated(tripState: TripState) {
        // The base class handles the update first, and then this screen updates its own state from
        // it.
        super.onTripStateUpdated(tripState)
        if (tripState is TripState.PaymentFetchedData) {
            //We need to ask user if its ok before proceeding
            if (!tripManager.userConfirmedScannedItems()) {
                // show dialog asking end user to confirm the scanned items
                soundPlayer.play(R.raw.alert)
                isScannedOkDialogPending = true
            }
            // These fields supply the staff contact details and the URL that the web view loads.
            currentStore = tripState.store
            currentReceiptId = tripState.receipt.id
            currentReceipt = tripState.receipt
            paymentUrl = tripState.url.toString()
        } else if (tripState is TripState.PaymentConfirmationInProgress) {
            isPaymentConfirmationInProgress = true
        } else if (tripState is TripState.PaymentConfirmationFailed ||
            tripState is TripState.PaymentConfirmed
        ) {
            // Both a failed and a confirmed payment end the confirmation and lead to the purchase
            // confirmation screen.
            isPaymentConfirmationInProgress = false
            //TODO Should be always Navigate Forward to Receipt
            sendUiEvent(UiEvent.Navigate(NavRoute.PurchaseConfirmationScreen))
        }
    }

    /**
     * Fullscreen, covers whole PaymentScreen and shows that something happens in background or preparing process
     **/
    fun shouldShowFullScreenProgress(): Boolean {
        // The scanned-items dialog always wins, even when the web view is shown.
        if (isScannedOkDialogPending) { //Pure dialog
            return true
        }

        // no progress while the web view is shown or robustness evaluation is disabled
        if (shouldDisablePayexUxRobustnessEvaluation ||
            webViewVisible
        ) {
            // Any other case is covered by the overlay, e.g. after completion has hidden the web
            // view while the confirmation is fetched.
            return false
        }

        return when {
            //Scanned items dialog pending, if user doesn't agree then we don't want this covered
            webViewVisible && !isScannedOkDialogPending -> {
                when {
                    // while waiting on receipt, not showing WebView either
                    isPaymentConfirmationInProgress -> true
                    // first (non Swish) instrument seleected, and payment was done
                    isPayexPaymentPending && !isSwishPayment -> true
                    else -> false
                }
            }

            else -> true
        }
    }

    override fun inject(appComponent: AppComponent) {
        // This inject call fills soundPlayer before the base class injects its own members.
        appComponent.inject(this)
        super.inject(appComponent)
        // Both values are read after both injections; with robustness evaluation disabled the web
        // view starts visible, and otherwise it waits for the first application configured
        // callback.
        isSwishInstalled = SwishUtils.isSwishInstalled(applicationContext)
        webViewVisible = !configurationProvider.getBlocking(Configuration.PayexUxRobustnessEvaluationEnabled)
    }
}
