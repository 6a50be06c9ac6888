/*
 * Keeps the discounts screen's state in Compose mutableStateOf fields, which only
 * onTripStateUpdated and onEvent write. Trip states arrive through onTripStateUpdated. It copies a
 * Checkout's store, receipt and totals, sets the loading and error flags, and chooses whether bulk
 * or bonus discounts are shown. User events arrive through onEvent, which either changes these
 * fields or calls tripManager; tripManager's next state comes back through onTripStateUpdated.
 * Navigation and other one-shot effects go out through a Channel that the screen reads as
 * screenEvent.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import se.valsanix.mss.R
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiText
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.sound.SoundPlayer
import se.valsanix.mss.trip.models.Checkout
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.contactstaff.ContactStaffScreenType
import se.valsanix.mss.ui.navigation.NavRoute

/**
 * View model of the discounts and bonuses step between the cart and payment: it lists the
 * checkout's bulk and bonus discounts, toggles them through the trip, and moves on to payment.
 * Injected through DiscountsAndBonusesScreenViewModel_MembersInjector (the superclass's fields plus
 * soundPlayer).
 */
class DiscountsAndBonusesScreenViewModel : IcaDevSettingsPanelViewModel(), AppComponent.Injectable {

    @Inject
    lateinit var soundPlayer: SoundPlayer

    var currentStore: MssStore? by mutableStateOf(null)
        private set
    var currentReceipt: MssReceipt? by mutableStateOf(null)
        private set
    /**
     * All zeros until the first Checkout state arrives. After the trip moves past Checkout, it
     * keeps that Checkout's totals.
     */
    var currentTotals: MssTotals by mutableStateOf(MssTotals(0f, 0f, 0f))
        private set
    /**
     * Null until the first CheckoutFetchedData arrives. After that, both lists are replaced
     * together on each such state.
     */
    var bulkItems: List<Discount>? by mutableStateOf(null)
        private set
    var bonusItems: List<Discount>? by mutableStateOf(null)
        private set
    /**
     * NotSet until the first CheckoutFetchedData, then Bulk, Bonus or None.
     */
    var discountMode: DiscountMode by mutableStateOf(DiscountMode.NotSet)
        private set
    /**
     * True only while a discount operation runs or payment data is being fetched. It is recomputed
     * on every trip state.
     */
    var pendingRequest: Boolean by mutableStateOf(false)
        private set
    var paymentFetchDataFailed: Boolean by mutableStateOf(false)
        private set
    var isCancelPaymentFlowPending: Boolean by mutableStateOf(false)
        private set
    var isScannedOkDialogPending: Boolean by mutableStateOf(false)
        private set
    /**
     * Set when a discount operation or the payment data fetch fails. It stays set until a dismiss,
     * contact-staff or progress-to-payment event clears it.
     */
    var pendingErrorEvent: DiscountsAndBonusesScreenUiErrorEvent? by mutableStateOf(null)
        private set

    /**
     * The channel has no buffer: each send waits in its own coroutine until the screen collects
     * it, and receiveAsFlow hands each event to only one collector.
     */
    private val screenUiEvent = Channel<DiscountsAndBonusesScreenUiEvent>()
    val screenEvent = screenUiEvent.receiveAsFlow()

    /**
     * Launching keeps onEvent and onTripStateUpdated from suspending. Events still waiting when
     * viewModelScope is cancelled are dropped.
     */
    private fun send(event: DiscountsAndBonusesScreenUiEvent) {
        viewModelScope.launch { screenUiEvent.send(event) }
    }

    /**
     * Built from the latest Checkout's store name, receipt id and pin code. Before any Checkout
     * arrives, each of these is an empty string.
     */
    private fun staffContact(screenType: ContactStaffScreenType) = StaffContact(
        screenType,
        currentStore?.storeName.orEmpty(),
        currentReceipt?.id?.toString().orEmpty(),
        currentReceipt?.pinCode.orEmpty(),
    )

    fun onEvent(event: DiscountsAndBonusesScreenEvent) {
        when (event) {
            // Continuing from the bulk discounts shows the bonuses next, when there are any.
            DiscountsAndBonusesScreenEvent.OnContinueClick ->
                if (discountMode == DiscountMode.Bulk && !bonusItems.isNullOrEmpty()) {
                    discountMode = DiscountMode.Bonus
                } else {
                    // Payment starts when bonuses are already shown or there are none. For
                    // example, Bulk with two bonuses moves to Bonus, and the next Continue starts
                    // payment. The resulting PaymentFetchedData state then navigates to
                    // PaymentScreen.
                    tripManager.initPayment()
                }
            DiscountsAndBonusesScreenEvent.OnErrorProgressToPayment -> {
                pendingErrorEvent = null
                tripManager.initPayment()
            }
            // Back does not navigate here; like cancel, it opens the cancel-payment confirmation.
            DiscountsAndBonusesScreenEvent.OnBackClick,
            DiscountsAndBonusesScreenEvent.OnCancelPaymentClick -> isCancelPaymentFlowPending = true
            DiscountsAndBonusesScreenEvent.OnCancelPaymentCancelledClick -> isCancelPaymentFlowPending = false
            DiscountsAndBonusesScreenEvent.OnCancelPaymentConfirmedClick -> {
                isCancelPaymentFlowPending = false
                // If the store allows aborting, the trip aborts the checkout itself. Otherwise the
                // user is sent to staff with the CancelTrip contact.
                if (zeroFrictionConfiguration.isAbortPurchaseEnabledForCurrentStore()) {
                    tripManager.abortCheckout()
                } else {
                    send(DiscountsAndBonusesScreenUiEvent.NavigateToContactStaff(staffContact(ContactStaffScreenType.CancelTrip)))
                }
            }
            DiscountsAndBonusesScreenEvent.OnShowReceiptClick -> send(DiscountsAndBonusesScreenUiEvent.ShowReceiptOverview)
            DiscountsAndBonusesScreenEvent.OnReceiptClose -> send(DiscountsAndBonusesScreenUiEvent.HideReceiptOverview)
            // Opening and closing the panel both flip it through the same toggle.
            DiscountsAndBonusesScreenEvent.OnDevSettingsClick,
            DiscountsAndBonusesScreenEvent.OnDevSettingsClosed -> toggleDevSettingsPanel()
            DiscountsAndBonusesScreenEvent.OnErrorDialogDismiss -> pendingErrorEvent = null
            DiscountsAndBonusesScreenEvent.OnOptionalDiscountErrorDialogDismiss -> {
                pendingErrorEvent = null
                // Besides closing the dialog, this asks the trip to recover from the failed
                // discount operation.
                tripManager.recoverFromCheckoutDiscountOperationFailed()
            }
            DiscountsAndBonusesScreenEvent.OnErrorContactStoreStaff -> {
                pendingErrorEvent = null
                send(DiscountsAndBonusesScreenUiEvent.NavigateToContactStaff(staffContact(ContactStaffScreenType.DiscountBonusOperationFailed)))
            }
            // When the session ends, the screen is popped rather than sent to a route.
            DiscountsAndBonusesScreenEvent.OnTripSessionEnded -> send(DiscountsAndBonusesScreenUiEvent.NavBack)
            is DiscountsAndBonusesScreenEvent.OnDiscountClick -> tripManager.toggleDiscount(event.discountId)
            DiscountsAndBonusesScreenEvent.OnScannedOkYesClick -> {
                // The user's answer is stored on the trip before the dialog closes.
                tripManager.setUserConfirmedScannedItems(true)
                isScannedOkDialogPending = false
            }
            DiscountsAndBonusesScreenEvent.OnScannedOkNoClick -> {
                tripManager.setUserConfirmedScannedItems(false)
                isScannedOkDialogPending = false
            }
        }
    }

    override fun onTripStateUpdated(tripState: TripState) {
        // super runs first, so the base class handles every state before this screen reacts to it.
        super.onTripStateUpdated(tripState)
        (tripState as? Checkout)?.let {
            currentStore = it.store
            currentReceipt = it.receipt
            currentTotals = it.receipt.totals
        }
        pendingRequest = tripState is TripState.CheckoutDiscountOperationInProgress ||
            tripState is TripState.PaymentFetchingData
        // Set or cleared on every state, unlike pendingErrorEvent, which stays until an event
        // clears it.
        paymentFetchDataFailed = tripState is TripState.PaymentFetchDataFailed
        // The two failure states fill pendingErrorEvent with the reason's printable text.
        // PaymentFetchedData sends the move to PaymentScreen, and rejected scanned items send the
        // user to staff with FailedToScanAllItems. Any other state changes nothing more.
        when (tripState) {
            is TripState.CheckoutFetchedData -> {
                // A checkout resumed here may not have its scanned items confirmed yet: ask, as the
                // cart and payment screens do.
                if (!tripManager.userConfirmedScannedItems()) {
                    // This runs on each CheckoutFetchedData while the items are unconfirmed, so
                    // every refresh before an answer plays the alert and raises the dialog again.
                    soundPlayer.play(R.raw.alert)
                    isScannedOkDialogPending = true
                }
                bulkItems = tripState.bulkDiscounts
                bonusItems = tripState.bonusDiscounts
                // Bulk discounts are listed first when there are any, then bonus discounts.
                discountMode = when {
                    // Keeps Bonus across a refresh while bonuses remain, so a later
                    // CheckoutFetchedData does not move back to Bulk. With bulk [a] and bonus [b],
                    // Bonus stays Bonus and Bulk stays Bulk. With bulk [a] and bonus [], Bonus
                    // goes to Bulk.
                    discountMode == DiscountMode.Bonus && tripState.bonusDiscounts.isNotEmpty() -> DiscountMode.Bonus
                    tripState.bulkDiscounts.isNotEmpty() -> DiscountMode.Bulk
                    tripState.bonusDiscounts.isNotEmpty() -> DiscountMode.Bonus
                    else -> DiscountMode.None
                }
            }
            is TripState.CheckoutDiscountOperationFailed -> pendingErrorEvent = DiscountsAndBonusesScreenUiErrorEvent(
                reason = tripState.reason,
                title = UiText.StringResource(R.string.discount_operation_failed_title),
                text = UiText.DynamicString(tripState.reason.printableError.reason),
            )
            is TripState.PaymentFetchDataFailed -> pendingErrorEvent = DiscountsAndBonusesScreenUiErrorEvent(
                reason = tripState.reason,
                title = UiText.StringResource(R.string.init_payment_failed_title),
                text = UiText.DynamicString(tripState.reason.printableError.reason),
            )
            is TripState.PaymentFetchedData -> send(DiscountsAndBonusesScreenUiEvent.NavigateTo(NavRoute.PaymentScreen))
            is TripState.CheckoutUserRejectedScannedItems -> send(
                DiscountsAndBonusesScreenUiEvent.NavigateToContactStaff(staffContact(ContactStaffScreenType.FailedToScanAllItems)),
            )
            else -> {}
        }
    }

    /**
     * soundPlayer is lateinit, so a state that plays the alert before this runs would throw.
     */
    override fun inject(appComponent: AppComponent) {
        // As in PaymentScreenViewModel: this class's fields first, then the superclass's listeners.
        appComponent.inject(this)
        super.inject(appComponent)
    }
}
