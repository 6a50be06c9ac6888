/*
 * Backs the contact-staff screens: it holds the current StaffContact as Compose state, derives the
 * toolbar title and subtitle from its screen type, and turns user events into trip manager calls
 * or UI navigation events. updateStaffContact sets the screen, decides whether later trip state
 * changes are acted on and may raise the scanned-items dialog. While that listening flag is on,
 * onTripStateUpdated maps each relevant trip state to a destination. Most of those branches reset
 * the contact to the default and send a new contact-staff screen carrying the store name, basket
 * id and pin code from the state. Dependencies arrive through inject, which also starts loading
 * the pid.
 */
package se.valsanix.mss.ui.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.mss.R
import se.valsanix.mss.analytics.eventTripCanceled
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.external.NavigateToExternalScreenManager
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.models.discount.anyAvailableDiscounts
import se.valsanix.mss.sound.SoundPlayer
import se.valsanix.mss.trip.InitCheckoutData
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.contactstaff.ContactStaffResourceProvider
import se.valsanix.mss.ui.contactstaff.ContactStaffScreenType
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.user.UserDataProvider
import timber.log.Timber

/**
 * The injected fields are lateinit, so inject must run before screenTitle, updateStaffContact with
 * a StoreStaffCheck contact, or any onEvent branch that reads them.
 */
class IcaContactStoreStaffViewModel : IcaDevSettingsPanelViewModel(), AppComponent.Injectable {

    @Inject lateinit var contactStoreStaffResourceProvider: ContactStaffResourceProvider

    @Inject lateinit var navigateToExternalScreenManager: NavigateToExternalScreenManager

    @Inject lateinit var userDataProvider: UserDataProvider

    @Inject lateinit var soundPlayer: SoundPlayer

    /**
     * Starts from getDefaultStaffContact without passing through updateStaffContact, so
     * listenToTripStateUpdates stays false until updateStaffContact is first called; the private
     * setter keeps every later write going through that method.
     */
    var staffContact: StaffContact by mutableStateOf(getDefaultStaffContact())
        private set

    /**
     * Set true by OnRecoveryFailedMessageClick and cleared again by that event's timer 4000 ms
     * later.
     */
    var showRecoveryFailurePanel: Boolean by mutableStateOf(false)
    /**
     * Holds the first title screenTitle resolves and is not cleared by that method afterwards;
     * screenTitle uses it to keep a trip-cancelled title fixed.
     */
    var initialScreenTitle: String? by mutableStateOf(null)

    /**
     * Empty until initPid's asynchronous load returns a non-null value.
     */
    var pid: String by mutableStateOf("")

    // Only the screens waiting on the trip's progress react to trip state changes
    private var listenToTripStateUpdates = false
    /**
     * True while the cancel-payment confirmation is open; OnBackClick then only closes it instead
     * of navigating.
     */
    var isAbortPaymentFlowPending by mutableStateOf(false)
    /**
     * Raised only by updateStaffContact and cleared by the yes/no answers in onEvent.
     */
    var isScannedOkDialogPending by mutableStateOf(false)
        private set

    fun updateStaffContact(staffContact: StaffContact) {
        Timber.d("updateStaffContact - $staffContact")
        this.staffContact = staffContact
        // Only these seven screen types react to trip updates; for example, switching to
        // CancelTrip or FailedToScanAllItems turns listening off, so onTripStateUpdated stops
        // navigating.
        listenToTripStateUpdates =
            staffContact.screenType == ContactStaffScreenType.ControlsDeterminationTimeoutRetry ||
                staffContact.screenType == ContactStaffScreenType.StoreStaffCheck ||
                staffContact.screenType == ContactStaffScreenType.StoreStaffCheckFailed ||
                staffContact.screenType == ContactStaffScreenType.RecoveryFailed ||
                staffContact.screenType == ContactStaffScreenType.FailedToInitiatePayment ||
                staffContact.screenType == ContactStaffScreenType.PurchaseConfirmationFailed ||
                staffContact.screenType == ContactStaffScreenType.ReceiptRecoveryFailed
        Timber.d("updateStaffContact - listenToTripStateUpdates: $listenToTripStateUpdates")
        // Re-checked on every call with a StoreStaffCheck contact, so the alert sound and dialog
        // return each time as long as the trip manager reports the scanned items as unconfirmed.
        if (staffContact.screenType == ContactStaffScreenType.StoreStaffCheck) {
            if (!tripManager.userConfirmedScannedItems()) {
                Timber.d("updateStaffContact - set isScannedOkDialogPending: true")
                soundPlayer.play(R.raw.alert)
                isScannedOkDialogPending = true
            }
        }
    }

    /**
     * Resolves the current screen type's title, records the first result in initialScreenTitle and
     * then prefers that first title if it was the trip-cancelled one. Example: a first call on
     * CancelTrip with purchase abort enabled and no basket controls yields the cancelled title,
     * and a later call on StoreStaffCheck still returns it; any other first title lets the current
     * type's title win.
     */
    fun screenTitle(): String {
        val title = contactStoreStaffResourceProvider.getString(
            title(staffContact.screenType)
        )
        if (initialScreenTitle == null) {
            initialScreenTitle = title
        }
        // initialScreenTitle is non-null by this point because the branch above filled it, so
        // toString only unwraps the value.
        return if (isCancelledToolbarTitle(initialScreenTitle)) {
            initialScreenTitle.toString()
        } else {
            title
        }
    }

    /**
     * Maps a screen type to a string resource id; types not listed fall back to the generic
     * contact-staff title.
     */
    private fun title(screenType: ContactStaffScreenType): Int = when (screenType) {
        ContactStaffScreenType.FailedToInitiateTripTechnical -> R.string.store_selection_screen_title
        ContactStaffScreenType.RecoveryFailed -> R.string.selfscan_in_app_title_resume
        // The cancelled title is chosen only when purchase abort is enabled for the current store
        // and the user could not have basket controls; otherwise CancelTrip reuses the generic
        // title.
        ContactStaffScreenType.CancelTrip ->
            if (zeroFrictionConfiguration.isAbortPurchaseEnabledForCurrentStore() && !userCouldHaveBasketControls()) {
                R.string.trip_cancelled_toolbar_title
            } else {
                R.string.contact_staff_screen_toolbar_title
            }
        ContactStaffScreenType.ReceiptRecoveryFailed -> R.string.contact_staff_screen_toolbar_title
        ContactStaffScreenType.StoreStaffCheckCanceled -> R.string.contact_staff_check_cancelled_toolbar_title
        ContactStaffScreenType.PurchaseConfirmationFailed -> R.string.purchase_confirmation_title
        else -> R.string.contact_staff_screen_toolbar_title
    }

    /**
     * Compares resolved text, not resource ids, because initialScreenTitle stores the resolved
     * string.
     */
    private fun isCancelledToolbarTitle(initialTitle: String?): Boolean {
        return initialTitle == contactStoreStaffResourceProvider
            .getString(R.string.trip_cancelled_toolbar_title)
    }

    fun screenSubtitle(): String? {
        val screenType = staffContact.screenType
        return when (screenType) {
            // FailedToInitiateTripTechnical shows an empty subtitle; every other type shows the
            // contact's store name.
            ContactStaffScreenType.FailedToInitiateTripTechnical -> ""
            else -> staffContact.storeName
        }
    }

    fun userCouldHaveBasketControls(): Boolean {
        return tripManager.userCouldHaveBasketControls()
    }

    /**
     * May be empty; OnRecoveryFailedMessageClick uses that to skip showing the panel.
     */
    fun getRecoveryFailureText(): String {
        return staffContact.recoveryErrorText
    }

    /**
     * Goes through updateStaffContact so the listening flag is recomputed from the default
     * contact's screen type together with the contact.
     */
    private fun resetStaffContact() {
        Timber.d("resetStaffContact")
        updateStaffContact(getDefaultStaffContact())
    }

    /**
     * Reads the inherited tripState and is true for the controls-timeout checkout failure, the
     * network payment failure and the listed in-progress, fetched or failed states; OnBackClick
     * then leaves the trip untouched. Every other state, including CheckoutFetchDataFailed for any
     * other reason, returns false.
     */
    fun shouldSkipResettingTrip(): Boolean = when (val tripState = tripState) {
        is TripState.CheckoutFetchDataFailed ->
            tripState.reason is TripState.CheckoutFetchDataFailed.FailedReason.ControlsDeterminationTimeout
        is TripState.PaymentFetchDataFailed ->
            tripState.reason is TripState.PaymentFetchDataFailed.FailedReason.Network
        is TripState.CheckoutControlPending,
        is TripState.CheckoutFetchingData,
        is TripState.PaymentFetchingData,
        is TripState.PaymentFetchedData,
        is TripState.PaymentConfirmationFailed,
        is TripState.PaymentConfirmationInProgress,
        is TripState.RecoverFailed,
        is TripState.RecoverInProgress,
        -> true
        else -> false
    }

    /**
     * Each branch handles one event; the explicit returns end handling early and change nothing
     * beyond the branch itself.
     */
    fun onEvent(event: IcaContactStoreStaffEvent) {
        Timber.d("onEvent - $event")
        when (event) {
            IcaContactStoreStaffEvent.OnScannedOkYesClick -> {
                // Records the confirmation in the trip manager, so the next StoreStaffCheck update
                // does not reopen the dialog.
                tripManager.setUserConfirmedScannedItems(true)
                isScannedOkDialogPending = false
                return
            }
            IcaContactStoreStaffEvent.OnScannedOkNoClick -> {
                tripManager.setUserConfirmedScannedItems(false)
                isScannedOkDialogPending = false
                // Declining moves to the FailedToScanAllItems screen, carrying over the current
                // store name, basket id and pin code.
                sendUiEvent(
                    UiEvent.NavigateToContactStoreStaff(
                        StaffContact(
                            screenType = ContactStaffScreenType.FailedToScanAllItems,
                            storeName = staffContact.storeName,
                            basketId = staffContact.basketId,
                            pinCode = staffContact.pinCode
                        )
                    )
                )
                return
            }
            // Back first dismisses a pending abort confirmation. Otherwise it navigates back,
            // resetting the trip first unless shouldSkipResettingTrip holds. Example:
            // PaymentFetchDataFailed with a Network reason navigates back without a reset, while a
            // System reason runs tripManager.reset() first.
            IcaContactStoreStaffEvent.OnBackClick -> {
                if (isAbortPaymentFlowPending) {
                    isAbortPaymentFlowPending = false
                } else {
                    if (shouldSkipResettingTrip()) {
                        sendUiEvent(UiEvent.NavigateBack)
                        return
                    }
                    // The reset happens before NavigateBack is sent.
                    tripManager.reset()
                    sendUiEvent(UiEvent.NavigateBack)
                }
                return
            }
            IcaContactStoreStaffEvent.OnCancelPaymentClick -> {
                isAbortPaymentFlowPending = true
                return
            }
            IcaContactStoreStaffEvent.OnCancelPaymentCancelledClick -> {
                isAbortPaymentFlowPending = false
                return
            }
            // Logs the cancel analytics event, closes the confirmation and aborts the purchase,
            // then shows the CancelTrip screen with the same store name, basket id and pin code.
            IcaContactStoreStaffEvent.OnCancelPaymentConfirmedClick -> {
                eventTripCanceled()
                isAbortPaymentFlowPending = false
                tripManager.abortPurchase()
                sendUiEvent(
                    UiEvent.NavigateToContactStoreStaff(
                        StaffContact(
                            screenType = ContactStaffScreenType.CancelTrip,
                            storeName = staffContact.storeName,
                            basketId = staffContact.basketId,
                            pinCode = staffContact.pinCode
                        )
                    )
                )
                return
            }
            // Opening and closing both call the same toggle, so the panel state stays right only
            // while these events arrive in alternation.
            IcaContactStoreStaffEvent.OnDevSettingsClick,
            IcaContactStoreStaffEvent.OnDevSettingsClosed,
            -> toggleDevSettingsPanel()
            IcaContactStoreStaffEvent.OnRetryRecoverClick ->
                tripManager.retryRecover()
            // Does nothing when the recovery error text is empty. Each tap starts its own timer,
            // so the first timer to expire hides the panel.
            IcaContactStoreStaffEvent.OnRecoveryFailedMessageClick -> {
                if (getRecoveryFailureText().isNotEmpty()) {
                    showRecoveryFailurePanel = true

                    // Hide the panel again after a few seconds
                    viewModelScope.launch {
                        // 4000 ms, run in viewModelScope, so the timer is dropped if the view
                        // model is cleared first.
                        delay(4000)
                        showRecoveryFailurePanel = false
                    }
                }
            }
            IcaContactStoreStaffEvent.OnRetryInitPaymentClick ->
                tripManager.initPayment()
            IcaContactStoreStaffEvent.OnRetryPurchaseConfirmationFailedClick ->
                tripManager.confirmPayment()
            IcaContactStoreStaffEvent.OnRetryReceiptRecoverClick ->
                tripManager.recoverFromCheckoutDiscountOperationFailed()
            IcaContactStoreStaffEvent.OnPurchaseHistoryClick -> {
                // Navigates only when the manager returns a screen; a null result means no
                // navigation at all.
                navigateToExternalScreenManager.createTransactionHistoryScreenIfSupported()?.let {
                    sendUiEvent(UiEvent.NavigateToExternalScreen(it))
                }
            }
            // Reads the manager's current state and retries checkout with the transaction id
            // carried by the timeout reason; any other state or reason leaves this event without
            // effect.
            IcaContactStoreStaffEvent.OnRetryControlsDeterminationTimeoutClick -> {
                val tripState = tripManager.tripState
                if (tripState is TripState.CheckoutFetchDataFailed &&
                    tripState.reason is TripState.CheckoutFetchDataFailed.FailedReason.ControlsDeterminationTimeout
                ) {
                    tripManager.initCheckout(
                        InitCheckoutData.TransactionId(
                            transactionId = (
                                tripState.reason as TripState.CheckoutFetchDataFailed.FailedReason.ControlsDeterminationTimeout
                                ).transactionId
                        )
                    )
                }
            }
            // Flips showNumericCode, which starts false.
            IcaContactStoreStaffEvent.OnToggleNumericCode -> {
                showNumericCode = !showNumericCode
            }
        }
    }

    var showNumericCode: Boolean by mutableStateOf(false)

    /**
     * The base handler always runs first; navigation happens only while listening. Most branches
     * reset the contact before sending an event, which recomputes the flag from the default
     * contact and so can stop later updates from being acted on until a new contact is set.
     */
    override fun onTripStateUpdated(tripState: TripState) {
        super.onTripStateUpdated(tripState)
        if (listenToTripStateUpdates) {
            Timber.d("onTripStateUpdated - $tripState")
            when (tripState) {
                is TripState.ActiveTrip -> sendUiEvent(UiEvent.Navigate(NavRoute.CartScreen))
                is TripState.CheckoutFetchedData -> {
                    // Vibration and the completion sound mark a finished staff check only on the
                    // two staff-check screens.
                    if (staffContact.screenType == ContactStaffScreenType.StoreStaffCheck ||
                        staffContact.screenType == ContactStaffScreenType.StoreStaffCheckFailed
                    ) {
                        vibrate(applicationContext)
                        soundPlayer.play(R.raw.offer_complete)
                    }
                    // With no bulk and no bonus discounts the flow goes straight to initPayment
                    // without resetting the contact, so the resulting PaymentFetchedData or
                    // PaymentFetchDataFailed is still handled below. Any available discount resets
                    // the contact and opens the discounts screen instead.
                    if (!tripState.bulkDiscounts.anyAvailableDiscounts() &&
                        !tripState.bonusDiscounts.anyAvailableDiscounts()
                    ) {
                        tripManager.initPayment()
                    } else {
                        resetStaffContact()
                        sendUiEvent(UiEvent.Navigate(NavRoute.DiscountsAndBonusesScreen))
                    }
                }
                is TripState.CheckoutFetchDataFailed -> {
                    // Determination and calculation failures both lead to StoreStaffCheckFailed,
                    // the timeout to the retry screen, cancellation to StoreStaffCheckCanceled and
                    // System to PaymentFailed. A Network failure leaves the current screen and
                    // contact as they are.
                    when (tripState.reason) {
                        is TripState.CheckoutFetchDataFailed.FailedReason.ControlsDeterminationFailed -> {
                            resetStaffContact()
                            sendUiEvent(
                                UiEvent.NavigateToContactStoreStaff(
                                    StaffContact(
                                        screenType = ContactStaffScreenType.StoreStaffCheckFailed,
                                        storeName = tripState.store.storeName,
                                        basketId = tripState.receipt.id.toString(),
                                        pinCode = tripState.receipt.pinCode
                                    )
                                )
                            )
                        }
                        is TripState.CheckoutFetchDataFailed.FailedReason.ControlsDeterminationTimeout -> {
                            resetStaffContact()
                            sendUiEvent(
                                UiEvent.NavigateToContactStoreStaff(
                                    StaffContact(
                                        screenType = ContactStaffScreenType.ControlsDeterminationTimeoutRetry,
                                        storeName = tripState.store.storeName,
                                        basketId = tripState.receipt.id.toString(),
                                        pinCode = tripState.receipt.pinCode
                                    )
                                )
                            )
                        }
                        is TripState.CheckoutFetchDataFailed.FailedReason.ControlsCanceled -> {
                            resetStaffContact()
                            sendUiEvent(
                                UiEvent.NavigateToContactStoreStaff(
                                    StaffContact(
                                        screenType = ContactStaffScreenType.StoreStaffCheckCanceled,
                                        storeName = tripState.store.storeName,
                                        basketId = tripState.receipt.id.toString(),
                                        pinCode = tripState.receipt.pinCode
                                    )
                                )
                            )
                        }
                        is TripState.CheckoutFetchDataFailed.FailedReason.ControlsCalculationFailed -> {
                            resetStaffContact()
                            sendUiEvent(
                                UiEvent.NavigateToContactStoreStaff(
                                    StaffContact(
                                        screenType = ContactStaffScreenType.StoreStaffCheckFailed,
                                        storeName = tripState.store.storeName,
                                        basketId = tripState.receipt.id.toString(),
                                        pinCode = tripState.receipt.pinCode
                                    )
                                )
                            )
                        }
                        is TripState.CheckoutFetchDataFailed.FailedReason.EmptyReceipt -> {
                            // An empty receipt gets the same vibration and sound as a completed
                            // check before its own screen opens.
                            vibrate(applicationContext)
                            soundPlayer.play(R.raw.offer_complete)
                            resetStaffContact()
                            sendUiEvent(
                                UiEvent.NavigateToContactStoreStaff(
                                    StaffContact(
                                        screenType = ContactStaffScreenType.StoreStaffCheckEmptyReceipt,
                                        storeName = tripState.store.storeName,
                                        basketId = tripState.receipt.id.toString(),
                                        pinCode = tripState.receipt.pinCode
                                    )
                                )
                            )
                        }
                        is TripState.CheckoutFetchDataFailed.FailedReason.Network -> Unit
                        is TripState.CheckoutFetchDataFailed.FailedReason.System -> {
                            resetStaffContact()
                            sendUiEvent(
                                UiEvent.NavigateToContactStoreStaff(
                                    StaffContact(
                                        screenType = ContactStaffScreenType.PaymentFailed,
                                        storeName = tripState.store.storeName,
                                        basketId = tripState.receipt.id.toString(),
                                        pinCode = tripState.receipt.pinCode
                                    )
                                )
                            )
                        }
                    }
                }
                is TripState.CheckoutControlPending -> {
                    // A pending control opens the StoreStaffCheck screen with the identifiers
                    // taken from the trip state.
                    resetStaffContact()
                    sendUiEvent(
                        UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.StoreStaffCheck,
                                storeName = tripState.store.storeName,
                                basketId = tripState.receipt.id.toString(),
                                pinCode = tripState.receipt.pinCode
                            )
                        )
                    )
                }
                is TripState.CheckoutUserRejectedScannedItems -> {
                    resetStaffContact()
                    sendUiEvent(
                        UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.FailedToScanAllItems,
                                storeName = tripState.store.storeName,
                                basketId = tripState.receipt.id.toString(),
                                pinCode = tripState.receipt.pinCode
                            )
                        )
                    )
                }
                is TripState.PaymentFetchDataFailed -> {
                    // The contact is reset once before branching. A Network failure leads to
                    // FailedToInitiatePayment, whose retry event calls initPayment; System and
                    // PaymentNotEnabled both lead to PaymentFailed.
                    resetStaffContact()
                    when (tripState.reason) {
                        is TripState.PaymentFetchDataFailed.FailedReason.Network -> {
                            sendUiEvent(
                                UiEvent.NavigateToContactStoreStaff(
                                    StaffContact(
                                        screenType = ContactStaffScreenType.FailedToInitiatePayment,
                                        storeName = tripState.store.storeName,
                                        basketId = tripState.receipt.id.toString(),
                                        pinCode = tripState.receipt.pinCode
                                    )
                                )
                            )
                        }
                        is TripState.PaymentFetchDataFailed.FailedReason.System -> {
                            sendUiEvent(
                                UiEvent.NavigateToContactStoreStaff(
                                    StaffContact(
                                        screenType = ContactStaffScreenType.PaymentFailed,
                                        storeName = tripState.store.storeName,
                                        basketId = tripState.receipt.id.toString(),
                                        pinCode = tripState.receipt.pinCode
                                    )
                                )
                            )
                        }
                        is TripState.PaymentFetchDataFailed.FailedReason.PaymentNotEnabled -> {
                            sendUiEvent(
                                UiEvent.NavigateToContactStoreStaff(
                                    StaffContact(
                                        screenType = ContactStaffScreenType.PaymentFailed,
                                        storeName = tripState.store.storeName,
                                        basketId = tripState.receipt.id.toString(),
                                        pinCode = tripState.receipt.pinCode
                                    )
                                )
                            )
                        }
                    }
                }
                is TripState.PaymentFetchedData -> {
                    // Payment data is ready, so the contact is cleared and the payment screen
                    // opens.
                    resetStaffContact()
                    sendUiEvent(UiEvent.Navigate(NavRoute.PaymentScreen))
                }
                is TripState.PaymentConfirmed -> {
                    // A confirmed payment clears the contact and opens the purchase confirmation
                    // screen.
                    resetStaffContact()
                    sendUiEvent(UiEvent.Navigate(NavRoute.PurchaseConfirmationScreen))
                }
                else -> Unit
            }
        }
    }

    /**
     * The base injection runs first, then this class's fields; initPid must come after
     * appComponent.inject(this) because it reads userDataProvider.
     */
    override fun inject(appComponent: AppComponent) {
        Timber.d("inject")
        super.inject(appComponent)
        appComponent.inject(this)
        initPid()
    }

    /**
     * Formats the loaded value with formatPidIntoSegments; a null result leaves pid as it was. The
     * coroutine belongs to viewModelScope, so it stops when the view model is cleared.
     */
    private fun initPid() {
        viewModelScope.launch {
            userDataProvider.pidAsync().await()?.let {
                pid = formatPidIntoSegments(it)
            }
        }
    }
}
