/*
 * Backs the cart screen of a self-scanning trip with Compose state. It turns camera scans,
 * click-to-scan taps and UI events into tripManager calls, and turns trip updates back into cart
 * contents, dialogs and navigation. Camera detections from barcodeAnalyzer and taps both enter
 * through onEvent and are routed by scanMode to add, remove or checkout, each gated by
 * isReadyForScan or isReadyForCheckout. A scan sets isScanPending, which blocks further scans
 * until the next active-trip update marks it OK and a delayed job calls resetScanState, or until
 * an error notification resets it. Checkout and payment progress arrives through
 * onTripStateUpdated, which drives the scanned-ok dialog, the error dialogs and staff-contact
 * navigation; inject must run once first, since it fills the injected fields and starts the flow
 * subscriptions.
 */
package se.valsanix.mss.ui.cart

import org.threeten.bp.LocalDateTime
import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.models.receipt.MssEntityDiscountItem
import android.graphics.Rect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.barcode.common.Barcode
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.valsanix.kmp.gs1.parser.isValidEan13
import se.valsanix.kmp.gs1.parser.isValidEan8
import se.valsanix.kmp.gs1.parser.isValidUpcA
import se.valsanix.mss.R
import se.valsanix.mss.analytics.*
import se.valsanix.mss.barcode.BarcodeData
import se.valsanix.mss.barcode.BarcodeManager
import se.valsanix.mss.barcode.BarcodeType
import se.valsanix.mss.bulk.StartupBulkDiscountDialogData
import se.valsanix.mss.bulk.StartupBulkDiscountDialogManager
import se.valsanix.mss.bulk.StartupBulkDiscountGamificationManager
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.message.*
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.models.discount.anyAvailableDiscounts
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.models.receipt.firstOrNull
import se.valsanix.mss.shoppinglists.ShoppingListsManager
import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.shoppinglists.models.ShoppingList
import se.valsanix.mss.shoppinglists.models.ShoppingListData
import se.valsanix.mss.shoppinglists.models.ShoppingListStore
import se.valsanix.mss.sound.SoundPlayer
import se.valsanix.mss.trip.InitCheckoutData
import se.valsanix.mss.trip.models.Store
import se.valsanix.mss.trip.models.TripNetworkStatus
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.notification.ActiveTripNotification
import se.valsanix.mss.ui.bulkdiscount.gamificationbar.BulkDiscountGamificationBarViewModelDelegate
import se.valsanix.mss.ui.cart.plusminus.PlusMinusStateHolder
import se.valsanix.mss.ui.cart.plusminus.PlusMinusUiState
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.common.debug.imagesBaseUrl
import se.valsanix.mss.ui.common.vibrate
import se.valsanix.mss.ui.contactstaff.ContactStaffScreenType
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.persistence.PersistentUIState
import se.valsanix.mss.ui.persistence.PersistentUIStateStorage
import se.valsanix.mss.ui.theme.AddItemMinTime
import se.valsanix.mss.ui.theme.BoundingBoxVisibilityTime
import se.valsanix.mss.ui.theme.RemoveItemMinTime
import se.valsanix.mss.ui.theme.cameraImageSize as defaultCameraImageSize
import se.valsanix.mss.ui.theme.shoppingCartBottomSheetPeakHeight
import timber.log.Timber

/**
 * Page indices of the cart pager; selectedTab, persistSelectedTab and shouldShowConfirmationCard
 * use the literal 1 for the shopping lists page.
 */
const val PAGE_CART = 0
const val PAGE_SHOPPING_LISTS = 1

val mssEntityMock: MssEntity.Each = MssEntity.Each(
    1L,
    "dfsdafsdaf",
    "Wella Shampoo",
    listOf(
        MssEntityDiscountItem("20% rabatt", -3.64)
    ),
    true,
    LocalDateTime.MAX,
    LocalDateTime.MIN,
    4,
    10.0,
    3.0,
    false
)

/**
 * Each entry reaches onEvent as OnClickToScanProductClick. In Add and Remove mode its barcode
 * string becomes the posIdentity, tagged BarcodeType.EAN13 whatever its length; in Pay mode the
 * same string is sent as the QR code.
 */
val clickToScanProducts = listOf(
    ClickToScanProduct("Snickers", "5000159461122", "5000159461122"),
    ClickToScanProduct("Kexchoklad", "7310040027503", "7310040027503"),
    ClickToScanProduct("Tomatketchup", "87157239", "0000087157239"),
    ClickToScanProduct("Coca Cola", "73513513", "0000073513513"),
    ClickToScanProduct("Del Monte Gold", "024000193852", "0024000193852"),
    ClickToScanProduct("Pripps Bl\u00e5 3,5%", "7310072766050", "7310072766050"),
    ClickToScanProduct("Triss", "73112181", "0000073112181"),
    ClickToScanProduct("Polly Bl\u00e5", "7310040034525", "7310040034525"),
    ClickToScanProduct("Polly R\u00f6d", "7310040034532", "7310040034532"),
    ClickToScanProduct("Color Sens Stick", "3600530559329", "3600530559329"),
    ClickToScanProduct("Gurka Eko", "2098459314906", "2098325400000"),
    ClickToScanProduct("Gul l\u00f6k", "2092466603008", "2092466600000"),
    ClickToScanProduct("\u00c4pple Pink Lady", "2092412804442", "2092412800000"),
    ClickToScanProduct("Banan Eko", "2098423222404", "2098423200000"),
    ClickToScanProduct("J\u00e4st", "73500308", "0000073500308"),
)

/**
 * EANs shorter than 13 characters are padded to 13 with leading zeros.
 * A 13-character EAN starting with "20" keeps its first 8 characters and
 * the rest is replaced with zeros. Any other EAN is returned unchanged.
 */
fun ensureEan13(ean: String): String {
    // Worked examples from clickToScanProducts: "87157239" (8 chars) becomes "0000087157239";
    // "2098459314906" starts with "20", keeps "20984593" and becomes "2098459300000";
    // "7310040027503" is returned as is. subscribeToCartItems uses the result to build the removed
    // item's image file name.
    return when {
        ean.length < 13 -> ean.padStart(13, '0')
        ean.length == 13 && ean.startsWith("20") -> ean.substring(0, 8).padEnd(13, '0')
        else -> ean
    }
}

/**
 * Screen state lives in Compose mutableState fields, most with private setters, so screens read
 * them and change them through onEvent and the public methods. Fields without a private setter,
 * such as showBarcodeMenu, selectedTab, the heights and the offer fields, are also written from
 * outside.
 */
class CartScreenViewModel : IcaDevSettingsPanelViewModel(), AppComponent.Injectable {
    val plusMinusUiState: PlusMinusUiState
        get() = plusMinusStateHolder.uiState

    /**
     * True only when a last scanned item exists, the scan was answered OK and shopping lists are
     * enabled, and then only if the shopping lists tab (index 1) is open or the plus-minus row of
     * that item is not visible.
     */
    val shouldShowConfirmationCard: Boolean
        get() = lastScannedItemId != null &&
            scanResponse == ScanResponse.OK &&
            areShoppingListsEnabled &&
            (selectedTab == 1 || !plusMinusUiState.isLastScannedItemVisible)

    /**
     * The flag is raised before the coroutine starts so the refresh indicator shows at once.
     * refreshCartAndClearPending awaits either the one list or all lists, waits 400 ms and then
     * clears the flag.
     */
    fun onSwipeToRefresh(shoppingListId: String? = null) {
        isRefreshPending = true
        viewModelScope.launch {
            refreshCartAndClearPending(shoppingListId, this@CartScreenViewModel)
        }
    }

    /**
     * Stored as a boolean that is true only for position 1; fetchPersistedActiveShoppingListId
     * restores it as tab 1 or 0, so any other position comes back as 0.
     */
    fun persistSelectedTab(position: Int) {
        viewModelScope.launch {
            persistentUIStateStorage.set(PersistentUIState.ShoppingListsTabActive, position == 1)
        }
    }

    fun isScanModeAdd() = scanMode == ScanMode.Add
    fun isScanModeRemove() = scanMode == ScanMode.Remove
    fun isScanModePay() = scanMode == ScanMode.Pay
    /**
     * The answer depends on currentReceiptId, which stays 0 until the first ActiveTrip update
     * copies the real receipt id.
     */
    fun isPlusMinusEnabled() = zeroFrictionConfiguration.isPlusMinusEnabledForBasket(currentReceiptId)

    /**
     * Goes through updateScanMode so the analyzer also switches back to Add.
     */
    internal fun resetScanMode() {
        updateScanMode(ScanMode.Add)
    }

    /**
     * Keeps the Compose state and the analyzer in step. Every scanMode assignment in this class
     * passes through here; assigning the field alone would leave the analyzer scanning in the old
     * mode.
     */
    private fun updateScanMode(scanMode: ScanMode) {
        this.scanMode = scanMode
        barcodeAnalyzer.updateBarcodeScanner(this.scanMode)
    }

    /**
     * Set from each ActiveTrip update, from any Store trip state while still null, and from the
     * System and PaymentNotEnabled payment failures. A null store becomes an empty store name in
     * StaffContact.
     */
    var currentStore: MssStore? by mutableStateOf(null)
        private set

    /**
     * Copied from the receipt on each ActiveTrip update and sent in every StaffContact; empty
     * until then.
     */
    private var currentPinCode = ""

    /**
     * Copied from the receipt on each ActiveTrip update; used for StaffContact basket ids and for
     * the plus-minus lookup.
     */
    private var currentReceiptId: Long = 0L

    /**
     * Replaced as a whole on each ActiveTrip update with the receipt's entitiesSorted; it is never
     * edited in place.
     */
    var cartItems: List<MssEntity> by mutableStateOf(listOf())
        private set
    var totalItemsCount by mutableIntStateOf(0)
        private set
    var totals: MssTotals by mutableStateOf(MssTotals(0f, 0f, 0f))
        private set

    private var scannedEAN by mutableStateOf("")
    var lastScannedItemId: Long? by mutableStateOf(null)
        private set

    var barcodeBoundingBox: Rect? by mutableStateOf(null)
        private set
    /**
     * Set from the UI; addItem divides its height value by the camera image height to get
     * cameraPreviewScaleFactor.
     */
    var cameraPreviewSize: Pair<Dp, Dp> = 0.dp to 0.dp
    private var cameraImageSize: Pair<Int, Int> by mutableStateOf(defaultCameraImageSize.first to defaultCameraImageSize.second)
    private var cameraPreviewScaleFactor = 1f
    /**
     * The posIdentity of the last remove scan. The next ActiveTrip update looks it up in the old
     * cartItems to build the removal message, then clears it to "".
     */
    private var itemToRemove: String = ""
    var itemRemovedText: String by mutableStateOf("")
        private set
    var itemRemovedImageUrl: String by mutableStateOf("")
        private set

    var scanMode: ScanMode by mutableStateOf(ScanMode.Add)
        private set
    var isScanPending: Boolean by mutableStateOf(false)
        private set
    var scanResponse: ScanResponse by mutableStateOf(ScanResponse.NONE)
        private set

    var showBarcodeMenu: Boolean by mutableStateOf(false)
    /**
     * Built with the initial scanMode, Add; later changes reach it through updateScanMode. Every
     * detection goes through onEvent, so camera scans and click-to-scan taps pass the same gates.
     */
    val barcodeAnalyzer = BarcodeAnalyzer(scanMode, null) { barcode, scanImageSize ->
        onEvent(CartScreenEvent.OnBarcodeScanned(barcode, scanImageSize))
    }

    /**
     * Replaced by subscribeToShoppingLists on each emission; NoData gives an empty list.
     */
    internal var currentShoppingLists: List<ShoppingList> by mutableStateOf(listOf())
        private set
    internal var currentShoppingListStore: ShoppingListStore? by mutableStateOf(null)
    /**
     * Restored from storage at inject, and set to null and persisted when the shopping lists no
     * longer contain this id.
     */
    var currentShoppingListId: String? by mutableStateOf(null)

    var isRefreshPending: Boolean by mutableStateOf(false)
        internal set

    var showOfferDetails by mutableStateOf(false)
    var currentOffer: OfferData? by mutableStateOf(null)

    var onboardingScreenViewModelDelegate = OnboardingScreenViewModelDelegate(this)

    /**
     * 0 shows the cart page and 1 the shopping lists page; restored from storage at inject.
     */
    var selectedTab by mutableIntStateOf(0)

    /**
     * Raised by the checkout and payment states in onTripStateUpdated and cleared by the Yes and
     * No answers. While raised, isReadyForCheckout rejects QR scans and the states above do not
     * replay the alert.
     */
    var isScannedOkDialogPending by mutableStateOf(false)
        private set

    var expandedItem: MssEntity? by mutableStateOf(null)
        private set

    /**
     * Non-null while an error dialog shows; isReadyForScan and isReadyForCheckout both refuse
     * scans until onErrorDialogDismissed clears it.
     */
    var pendingErrorEvent: CartScreenUiErrorEvent? by mutableStateOf(null)
    var isLeaveTripPending by mutableStateOf(false)
        private set
    var shouldShowFullScreenOverlay: FullScreenOverlayType? by mutableStateOf(null)

    var showBadConnectivityWarning by mutableStateOf(false)

    var bottomSheetPeakHeight by mutableStateOf(shoppingCartBottomSheetPeakHeight)

    /**
     * Set when a CheckoutAbortInProgress state arrives and consumed by the next ActiveTrip state,
     * which switches the scan mode back to Add.
     */
    private var abortCheckoutInitiated = false

    /**
     * Mirrors startupBulkDiscountDialogManager.dataFlow; while it holds BulkDiscount,
     * isReadyForScan returns false.
     */
    private var bulkDiscountDialogState: StartupBulkDiscountDialogData = StartupBulkDiscountDialogData.None

    var bulkDiscountGamificationBarViewModelDelegate = BulkDiscountGamificationBarViewModelDelegate(this)

    var paymentPanelHeight by mutableIntStateOf(0)
    var topBarHeight by mutableIntStateOf(0)
    var pagerTabHeight by mutableIntStateOf(0)

    /**
     * The injected fields are lateinit: they are filled by appComponent.inject, and reading any of
     * them before inject throws.
     */
    @Inject
    lateinit var barcodeManager: BarcodeManager

    @Inject
    lateinit var soundPlayer: SoundPlayer

    @Inject
    lateinit var shoppingListsManager: ShoppingListsManager

    @Inject
    lateinit var startupBulkDiscountGamificationManager: StartupBulkDiscountGamificationManager

    @Inject
    lateinit var startupBulkDiscountDialogManager: StartupBulkDiscountDialogManager

    @Inject
    lateinit var persistentUIStateStorage: PersistentUIStateStorage

    @Inject
    lateinit var messageManager: MessageManager

    @Inject
    lateinit var plusMinusStateHolder: PlusMinusStateHolder

    /**
     * Returns null for a null id and when no current list has that id.
     */
    internal fun getShoppingList(shoppingListId: String?): ShoppingList? {
        shoppingListId ?: return null
        return currentShoppingLists.find {
            it.id == shoppingListId
        }
    }

    /**
     * The state changes at once so the UI follows immediately; the write to storage runs
     * afterwards in its own coroutine.
     */
    private fun updateCurrentShoppingListId(shoppingListId: String?) {
        currentShoppingListId = shoppingListId
        viewModelScope.launch {
            persistentUIStateStorage.set(PersistentUIState.ActiveShoppingListId, shoppingListId)
        }
    }

    /**
     * Shopping list events change only the selected list id, the list items or the offer details;
     * none of them touches scanning.
     */
    fun onEvent(event: ShoppingListsEvent) {
        when (event) {
            is ShoppingListsEvent.OnShoppingListClick -> {
                updateCurrentShoppingListId(event.shoppingListId)
                shoppingListsManager.nudge(event.shoppingListId)
            }

            is ShoppingListsEvent.OnShoppingListItemClick -> {
                shoppingListsManager.updateShoppingListItem(
                    shoppingListId = event.shoppingListId,
                    shoppingListItemId = event.shoppingListItemId,
                    isChecked = event.isChecked
                )
            }

            is ShoppingListsEvent.OnShoppingListItemOfferClick -> {
                // The offer is stored before the flag is raised so the details view has its data
                // when it opens; while showOfferDetails is true, isReadyForScan rejects scans.
                currentOffer = event.offerData
                showOfferDetails = true
            }

            ShoppingListsEvent.OnShoppingListSwitchClick -> {
                updateCurrentShoppingListId(shoppingListId = null)
            }
        }
    }

    /**
     * Central handler for cart screen events: scans and edits go to the scan helpers, and the rest
     * either toggle state fields or send navigation events.
     */
    fun onEvent(event: CartScreenEvent) {
        when (event) {
            is CartScreenEvent.OnBarcodeScanned -> onBarcodeScanned(
                barcode = event.barcode,
                clickToScanProduct = null
            )

            is CartScreenEvent.OnClickToScanProductClick -> onBarcodeScanned(
                barcode = null,
                clickToScanProduct = event.product
            )

            is CartScreenEvent.OnEditItemClicked -> editItem(
                item = event.item,
                quantity = event.quantity,
                editMode = event.editMode
            )

            is CartScreenEvent.OnEditItemId -> {
                // The edit id is recorded for every OnEditItemId, but trackSelfScanEditItemEvent
                // logs analytics only for Plus and Minus.
                plusMinusStateHolder.currentEditItemId(event.entityId)
                trackSelfScanEditItemEvent(event.editMode)
            }

            CartScreenEvent.OnBarcodeFabClick -> showBarcodeMenu = !showBarcodeMenu

            CartScreenEvent.OnBackClick -> {
                eventTripPaused()
                sendUiEvent(UiEvent.NavigateBack)
            }

            // Cancelling takes two steps: OnCancelClick only opens the confirmation. The confirm
            // handler acts only while it is open, so a confirm without a prior cancel does
            // nothing.
            CartScreenEvent.OnCancelClick -> isLeaveTripPending = true
            CartScreenEvent.OnCancelTripCancelledClick -> isLeaveTripPending = false
            CartScreenEvent.OnCancelTripConfirmedClick -> {
                if (!isLeaveTripPending) return

                // The flag is cleared before aborting so a second confirm is ignored. The user is
                // then sent to staff contact with the cached store, basket and pin.
                isLeaveTripPending = false
                eventTripCanceled()
                tripManager.abortPurchase()
                sendUiEvent(
                    UiEvent.NavigateToContactStoreStaff(
                        StaffContact(
                            screenType = ContactStaffScreenType.CancelTrip,
                            storeName = currentStore?.storeName.orEmpty(),
                            basketId = currentReceiptId.toString(),
                            pinCode = currentPinCode
                        )
                    )
                )
            }

            CartScreenEvent.OnPauseTripClick -> {
                eventTripPaused()
                sendUiEvent(UiEvent.NavigateBack)
            }

            CartScreenEvent.OnTripSessionEnded -> sendUiEvent(UiEvent.NavigateBack)

            is CartScreenEvent.OnItemClick -> {
                onExpandedItemChanged(event.item)
            }

            CartScreenEvent.OnPayClick -> onScanToPayModeChanged(true)
            CartScreenEvent.OnPayCancelledClick -> onScanToPayModeChanged(false)
            CartScreenEvent.OnRemoveItemClick -> onRemoveModeChanged(true)
            CartScreenEvent.OnRemoveItemCancelledClick -> onRemoveModeChanged(false)

            // Both the open and the close event toggle, so each one flips the panel.
            CartScreenEvent.OnDevSettingsClick,
            CartScreenEvent.OnDevSettingsClosed,
            -> toggleDevSettingsPanel()

            // A No answer records failure, closes the dialog and sends the user to staff contact
            // with the cached basket data.
            CartScreenEvent.OnScannedOkNoClick -> {
                tripManager.setUserConfirmedScannedItems(successful = false)
                isScannedOkDialogPending = false
                sendUiEvent(
                    UiEvent.NavigateToContactStoreStaff(
                        StaffContact(
                            screenType = ContactStaffScreenType.FailedToScanAllItems,
                            storeName = currentStore?.storeName.orEmpty(),
                            basketId = currentReceiptId.toString(),
                            pinCode = currentPinCode
                        )
                    )
                )
            }

            // A Yes answer records confirmation and closes the dialog, then routes by the trip
            // state at that moment. Fetched checkout data opens the discounts screen if any bulk
            // or bonus discount is available, else payment starts. A pending control goes to
            // staff, fetched payment data opens payment, and a confirmed payment opens the
            // confirmation screen.
            CartScreenEvent.OnScannedOkYesClick -> {
                tripManager.setUserConfirmedScannedItems(successful = true)
                isScannedOkDialogPending = false
                when (val state = tripState) {
                    is TripState.CheckoutFetchedData -> {
                        if (state.bulkDiscounts.anyAvailableDiscounts() ||
                            state.bonusDiscounts.anyAvailableDiscounts()
                        ) {
                            sendUiEvent(UiEvent.Navigate(NavRoute.DiscountsAndBonusesScreen))
                        } else {
                            tripManager.initPayment()
                        }
                    }

                    is TripState.CheckoutControlPending -> {
                        sendUiEvent(
                            UiEvent.NavigateToContactStoreStaff(
                                StaffContact(
                                    screenType = ContactStaffScreenType.StoreStaffCheck,
                                    storeName = currentStore?.storeName.orEmpty(),
                                    basketId = currentReceiptId.toString(),
                                    pinCode = currentPinCode
                                )
                            )
                        )
                    }

                    is TripState.PaymentFetchedData -> {
                        sendUiEvent(UiEvent.Navigate(NavRoute.PaymentScreen))
                    }

                    is TripState.PaymentConfirmed -> {
                        sendUiEvent(
                            UiEvent.Navigate(NavRoute.PurchaseConfirmationScreen)
                        )
                    }

                    is TripState.PaymentConfirmationFailed -> {
                        // Unlike the other staff contacts, this one takes the store, basket id and
                        // pin from the failed state instead of the cached fields.
                        sendUiEvent(
                            UiEvent.NavigateToContactStoreStaff(
                                StaffContact(
                                    screenType = ContactStaffScreenType.PurchaseConfirmationFailed,
                                    storeName = state.store.storeName,
                                    basketId = state.receipt.id.toString(),
                                    pinCode = state.receipt.pinCode
                                )
                            )
                        )
                    }

                    else -> {
                        Timber.d("OnScannedOkYesClick - $state not handled.")
                    }
                }
            }

            CartScreenEvent.OnErrorDialogDismiss -> onErrorDialogDismissed()

            is CartScreenEvent.OnTopAppBarHeightChanged -> {
                topBarHeight = event.height
            }
        }
    }

    /**
     * onEvent always passes exactly one of barcode or clickToScanProduct; the current scanMode
     * alone picks the action.
     */
    private fun onBarcodeScanned(
        barcode: Barcode?,
        clickToScanProduct: ClickToScanProduct?,
    ) {
        when (scanMode) {
            ScanMode.Add -> addItem(barcode, clickToScanProduct)
            ScanMode.Remove -> removeItem(barcode, clickToScanProduct)
            ScanMode.Pay -> onInitCheckout(barcode, clickToScanProduct)
        }
    }

    /**
     * A tapped product wins over a camera barcode. If barcodeManager.process gives null, the
     * method returns before any sound, vibration or state change.
     */
    private fun addItem(
        barcode: Barcode?,
        clickToScanProduct: ClickToScanProduct? = null,
    ) {
        if (!isReadyForScan()) return
        val barcodeData = clickToScanProduct?.barcode?.let {
            BarcodeData(posIdentity = it, barcodeType = BarcodeType.EAN13)
        } ?: barcode?.let {
            barcodeManager.process(it)
        }
        barcodeData ?: return
        // isScanPending is raised before addEntity so the resulting ActiveTrip update sees it,
        // marks the scan OK and schedules the reset; it also blocks further scans until then.
        isScanPending = true
        scanResponse = ScanResponse.NONE
        vibrate(applicationContext)
        soundPlayer.play(R.raw.scan_add)
        barcode?.let {
            highlightBoundingBox(it.boundingBox)
        }
        tripManager.addEntity(barcodeData = barcodeData)
        scannedEAN = barcodeData.posIdentity
        // For example, a preview 640 dp high over an image 480 px high gives a factor of 640 / 480
        // ≈ 1.33. While cameraPreviewSize is still 0.dp it gives 0.
        cameraPreviewScaleFactor = (cameraPreviewSize.second.value / cameraImageSize.second)
    }

    /**
     * Edits skip isReadyForScan and set scanResponse to OK at once, so the next cart update, with
     * plus-minus enabled, clears lastScannedItemId instead of highlighting the edited entity.
     */
    private fun editItem(
        item: MssEntity,
        quantity: Int,
        editMode: CartScreenEvent.OnEditItemClicked.EditMode,
    ) {
        isScanPending = true
        scanResponse = ScanResponse.OK
        vibrate(applicationContext)
        // The checks run in order EAN-13, UPC-A, EAN-8, and the first valid format wins; a code
        // matching none is sent as UNKNOWN.
        val currentBarcodeType = when {
            item.eanCode.isValidEan13() -> BarcodeType.EAN13
            item.eanCode.isValidUpcA() -> BarcodeType.UPCA
            item.eanCode.isValidEan8() -> BarcodeType.EAN8
            else -> BarcodeType.UNKNOWN
        }
        val isCollapsedItem = (item as? MssEntity.Each)?.isCollapsedItem == true
        when (editMode) {
            CartScreenEvent.OnEditItemClicked.EditMode.Plus -> {
                soundPlayer.play(R.raw.scan_add)
                // A collapsed Each item changes one unit at a time: Plus adds the entity again and
                // Minus deletes one, and quantity is ignored. Other items get editEntity with the
                // given quantity.
                if (isCollapsedItem) {
                    tripManager.addEntity(
                        barcodeData = BarcodeData(
                            posIdentity = (item as MssEntity.Each).eanCode,
                            barcodeType = currentBarcodeType
                        )
                    )
                } else {
                    tripManager.editEntity(
                        barcodeData = BarcodeData(
                            posIdentity = item.eanCode,
                            barcodeType = currentBarcodeType
                        ),
                        quantity = quantity
                    )
                }
            }

            CartScreenEvent.OnEditItemClicked.EditMode.Minus -> {
                soundPlayer.play(R.raw.scan_remove)
                if (isCollapsedItem) {
                    tripManager.deleteEntity(
                        barcodeData = BarcodeData(
                            posIdentity = (item as MssEntity.Each).eanCode,
                            barcodeType = currentBarcodeType
                        )
                    )
                } else {
                    tripManager.editEntity(
                        barcodeData = BarcodeData(
                            posIdentity = item.eanCode,
                            barcodeType = currentBarcodeType
                        ),
                        quantity = quantity
                    )
                }
            }

            // Delete always removes by barcode, whether or not the item is collapsed.
            CartScreenEvent.OnEditItemClicked.EditMode.Delete -> {
                soundPlayer.play(R.raw.scan_remove)
                tripManager.deleteEntity(
                    barcodeData = BarcodeData(
                        posIdentity = item.eanCode,
                        barcodeType = currentBarcodeType
                    )
                )
            }
        }
    }

    /**
     * Same gate and barcode choice as addItem. itemToRemove is stored before deleteEntity so the
     * cart update that follows can name the removed item.
     */
    private fun removeItem(
        barcode: Barcode?,
        clickToScanProduct: ClickToScanProduct? = null,
    ) {
        if (!isReadyForScan()) return
        val barcodeData = clickToScanProduct?.barcode?.let {
            BarcodeData(posIdentity = it, barcodeType = BarcodeType.EAN13)
        } ?: barcode?.let {
            barcodeManager.process(it)
        }
        barcodeData ?: return
        isScanPending = true
        scanResponse = ScanResponse.NONE
        itemToRemove = barcodeData.posIdentity
        vibrate(applicationContext)
        soundPlayer.play(R.raw.scan_remove)
        barcode?.let {
            highlightBoundingBox(it.boundingBox)
        }
        tripManager.deleteEntity(barcodeData = barcodeData)
    }

    private fun trackSelfScanEditItemEvent(editMode: CartScreenEvent.OnEditItemClicked.EditMode?) {
        when (editMode) {
            CartScreenEvent.OnEditItemClicked.EditMode.Plus -> eventSelfScanPlusClicked()
            CartScreenEvent.OnEditItemClicked.EditMode.Minus -> eventSelfScanMinusClicked()
            else -> Unit
        }
    }

    /**
     * Checkout scans use isReadyForCheckout instead of isReadyForScan. The code comes from the
     * tapped product, else the barcode's displayValue, else "", and an empty code returns without
     * feedback.
     */
    private fun onInitCheckout(
        barcode: Barcode?,
        clickToScanProduct: ClickToScanProduct?,
    ) {
        if (!isReadyForCheckout()) return
        val qrCode = clickToScanProduct?.barcode ?: barcode?.displayValue ?: ""
        if (qrCode.isEmpty()) {
            return
        }
        isScanPending = true
        barcode?.let {
            highlightBoundingBox(boundingBox = it.boundingBox)
        }
        vibrate(applicationContext)
        soundPlayer.play(R.raw.scan_add)
        eventScannedQRCodeToInitCheckout()
        // After a failed payment fetch, a new scan retries initPayment and the scanned code is not
        // sent; otherwise the code starts checkout.
        if (tripState is TripState.PaymentFetchDataFailed) {
            tripManager.initPayment()
        } else {
            tripManager.initCheckout(data = InitCheckoutData.QrCode(qrCode))
        }
    }

    private fun onExpandedItemChanged(item: MssEntity?) {
        // Works as a toggle: tapping the expanded item or passing null collapses it, and tapping
        // another item expands that one instead.
        expandedItem = if (item == expandedItem || item == null) null else item
    }

    fun onRemoveModeChanged(isRemoveModeActive: Boolean) {
        val appScanMode = when (isRemoveModeActive) {
            true -> ScanMode.Remove
            false -> ScanMode.Add
        }
        updateScanMode(appScanMode)
        // Entering remove mode clears the previous removal message; leaving it keeps the message.
        if (isRemoveModeActive) {
            itemRemovedText = ""
            itemRemovedImageUrl = ""
        }
    }

    /**
     * Outside an active trip, both pay and pay-cancel clicks abort the checkout behind a progress
     * overlay without changing scanMode. The later CheckoutAbortInProgress and ActiveTrip states
     * then return the mode to Add.
     */
    private fun onScanToPayModeChanged(isScanToPayModeActive: Boolean) {
        if (tripState !is TripState.ActiveTrip) {
            shouldShowFullScreenOverlay = FullScreenOverlayType.ProgressIndicator
            tripManager.abortCheckout()
        } else {
            val appScanMode = when (isScanToPayModeActive) {
                true -> ScanMode.Pay
                false -> ScanMode.Add
            }
            updateScanMode(appScanMode)
        }
    }

    private fun onErrorDialogDismissed() {
        hideErrorDialog()
        resetScanState()
    }

    private var barcodeBoundingBoxJob: Job? = null

    private var scanResetJob: Job? = null

    /**
     * Cancelling the earlier hide job keeps the newest box on screen for the full
     * BoundingBoxVisibilityTime instead of letting an older timer hide it early.
     */
    private fun highlightBoundingBox(boundingBox: Rect?) {
        barcodeBoundingBox = boundingBox
        barcodeBoundingBoxJob?.cancel()
        barcodeBoundingBoxJob = viewModelScope.launch {
            delay(BoundingBoxVisibilityTime)
            barcodeBoundingBox = null
        }
    }

    @Suppress("ComplexMethod")
    private fun subscribeToShoppingLists() {
        shoppingListsManager.shoppingListsFlow
            .onEach { shoppingListData ->
                val shoppingLists = when (shoppingListData) {
                    ShoppingListData.NoData -> {
                        currentShoppingListStore = null
                        listOf()
                    }

                    is ShoppingListData.Data -> {
                        // If the selected id is missing from the new lists, it is cleared and
                        // persisted as null before the lists are replaced.
                        currentShoppingListId
                            ?.takeIf { id ->
                                shoppingListData.shoppingLists.find { it.id == id } == null
                            }
                            ?.also { shoppingListId ->
                                updateCurrentShoppingListId(shoppingListId = null)
                            }
                        currentShoppingListStore = shoppingListData.store
                        shoppingListData.shoppingLists
                    }
                }
                currentShoppingLists = shoppingLists
            }
            .launchIn(viewModelScope)
    }

    /**
     * Handles only ActiveTrip states; each update removes any full-screen overlay and refreshes
     * the cached store, receipt id and pin used for staff contact.
     */
    @Suppress("ComplexMethod", "LongMethod")
    private fun subscribeToCartItems() {
        tripManager.tripStateFlow
            .filter { it is TripState.ActiveTrip }
            .onEach { state ->
                shouldShowFullScreenOverlay = null
                val trip = (state as TripState.ActiveTrip)
                val receipt = trip.receipt
                currentStore = trip.store
                currentReceiptId = trip.receipt.id
                currentPinCode = trip.receipt.pinCode

                // The removal message is built from the old cartItems before they are replaced,
                // since the new receipt may no longer hold the removed entity. Removing an Each
                // named "Wella Shampoo" gives "1 st Wella Shampoo har tagits bort".
                if (scanMode == ScanMode.Remove) {
                    cartItems.firstOrNull(itemToRemove)?.let { itemToRemove ->
                        val removedItemText = when (itemToRemove) {
                            is MssEntity.Each -> "1 st ${itemToRemove.name} har tagits bort"

                            is MssEntity.Weight -> "${itemToRemove.removedWeightItemText} ${itemToRemove.name} har tagits bort"
                        }
                        itemRemovedText = removedItemText
                        itemRemovedImageUrl = imagesBaseUrl + ensureEan13(itemToRemove.eanCode) + ".webp"
                    }
                    this.itemToRemove = ""
                }

                cartItems = receipt.entitiesSorted.toMutableStateList()

                // With plus-minus, an OK response (set by editItem) gives no last scanned item,
                // while a camera scan, still NONE here, takes receipt.selectedEntity. expandedItem
                // is matched again by eanCode to the new entity object, or null if it is gone.
                // Without plus-minus, the first item is expanded whenever the receipt has any.
                if (isPlusMinusEnabled()) {
                    lastScannedItemId =
                        when (scanResponse) {
                            ScanResponse.OK -> null
                            else -> receipt.selectedEntity
                        }
                    expandedItem = cartItems.firstOrNull { it.eanCode == expandedItem?.eanCode }
                } else {
                    lastScannedItemId = receipt.selectedEntity
                    if (receipt.entitiesSorted.isNotEmpty()) expandedItem = cartItems.first()
                }
                totals = receipt.totals
                totalItemsCount = receipt.itemCount
                // Only updates that follow this screen's own scan or edit mark it OK and schedule
                // the reset.
                if (isScanPending) {
                    scanResponse = ScanResponse.OK

                    // The reset runs in viewModelScope on the main thread; only the wait runs off
                    // the main looper, as the Timer's did. The pending state is held for 2500 ms
                    // after a remove scan so the removal message stays readable, and for 700 ms
                    // otherwise. Each update replaces the previous reset job.
                    scanResetJob?.cancel()
                    val resetDelayMs = if (scanMode == ScanMode.Remove) {
                        RemoveItemMinTime
                    } else {
                        AddItemMinTime
                    }
                    scanResetJob = viewModelScope.launch {
                        withContext(Dispatchers.Default) { delay(resetDelayMs) }
                        resetScanState()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Every condition must hold: no leave dialog, pending scan, error dialog, offer details or
     * bulk discount dialog, no trip operation running, no reset for inactivity, and not in Pay
     * mode.
     */
    private fun isReadyForScan(): Boolean {
        return !isLeaveTripPending &&
            !isScanPending &&
            scanMode != ScanMode.Pay &&
            pendingErrorEvent == null &&
            tripManager.operationInProgress().not() &&
            tripResetDueToInactivity.not() &&
            showOfferDetails.not() &&
            bulkDiscountDialogState !is StartupBulkDiscountDialogData.BulkDiscount
    }

    /**
     * Also refuses once the user has confirmed the scanned items or while the scanned-ok dialog is
     * open, so a QR code cannot start checkout twice.
     */
    private fun isReadyForCheckout(): Boolean {
        return !isLeaveTripPending &&
            tripManager.operationInProgress().not() &&
            pendingErrorEvent == null &&
            !isScannedOkDialogPending &&
            !tripManager.userConfirmedScannedItems()
    }

    private fun setScannedOkDialog(isPending: Boolean, barcode: Barcode) {
        isScannedOkDialogPending = isPending
        highlightBoundingBox(boundingBox = barcode.boundingBox)
        vibrate(applicationContext)
        soundPlayer.play(R.raw.scan_add)
    }

    /**
     * Clears the pending scan, its response and the bounding box but leaves scanMode as it is; it
     * is called by the reset job, by dismissing an error dialog and on each trip notification.
     */
    internal fun resetScanState() {
        isScanPending = false
        scanResponse = ScanResponse.NONE
        barcodeBoundingBox = null
    }

    /**
     * Each notification first resets the scan state so scanning can resume after the dialog. Fixed
     * failure types take their text from messageManager, Message carries its own title and text,
     * and InvalidCheckoutIdentifier uses string resources.
     */
    private fun subscribeToEvents() {
        tripManager.activeTripNotificationFlow
            .onEach { notification ->
                resetScanState()
                soundPlayer.play(R.raw.error)
                vibrate(applicationContext)
                val (title, message) = when (notification) {
                    ActiveTripNotification.AddEntityFailed.Failed -> messageManager.get(
                        messageType = MessageType.AddEntityFailed
                    ).toTitleAndText()

                    ActiveTripNotification.AddEntityFailed.NotForSaleInScanNGo -> {
                        messageManager.get(
                            messageType = MessageType.AddEntityFailedNotForSaleInScanNGo
                        ).toTitleAndText()
                    }

                    ActiveTripNotification.EditEntityFailed.Failed -> messageManager.get(
                        messageType = MessageType.EditEntityFailed
                    ).toTitleAndText()

                    ActiveTripNotification.EditEntityFailed.NotForSaleInScanNGo -> {
                        messageManager.get(
                            messageType = MessageType.EditEntityFailedNotForSaleInScanNGo
                        ).toTitleAndText()
                    }

                    ActiveTripNotification.DeleteEntityFailed.Failed -> messageManager.get(
                        messageType = MessageType.DeleteEntityFailed
                    ).toTitleAndText()

                    ActiveTripNotification.DeleteEntityFailed.NotOnTheReceipt -> {
                        messageManager.get(
                            messageType = MessageType.DeleteEntityFailedNotOnTheReceipt
                        ).toTitleAndText()
                    }

                    ActiveTripNotification.CheckRequired -> messageManager.get(
                        messageType = MessageType.AddEntityCheckRequired
                    ).toTitleAndText()

                    is ActiveTripNotification.Message -> notification.title to notification.message

                    ActiveTripNotification.InvalidCheckoutIdentifier -> applicationContext.getString(R.string.invalid_checkout_id_error_title) to
                        applicationContext.getString(R.string.invalid_checkout_id_error_message)
                }
                showErrorDialog(
                    title = title,
                    message = message,
                )
            }
            .launchIn(viewModelScope)

        // The warning shows only for NoInternetAccess, and every such status is logged again; any
        // other status hides it.
        tripManager.tripNetworkStatusFlow
            .onEach { tripNetworkStatus ->
                val hasWarning = tripNetworkStatus == TripNetworkStatus.NoInternetAccess
                if (hasWarning) {
                    logDisplayedBadConnectivityWarning()
                }
                showBadConnectivityWarning = hasWarning
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeToBulkDiscountsForDialog() {
        startupBulkDiscountDialogManager.dataFlow
            .onEach {
                bulkDiscountDialogState = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * snapshotFlow emits the current value and then each change of isScanPending, and every value
     * is passed on as the holder's loading state.
     */
    private fun subscribeToScanPending() {
        val scanPendingFlow = snapshotFlow { isScanPending }
        scanPendingFlow.onEach(plusMinusStateHolder::isCurrentlyLoading).launchIn(viewModelScope)
    }

    /**
     * The two values are read one after the other in a single coroutine. The tab is 1 only when
     * the stored flag is true; a missing or false flag gives 0.
     */
    private fun fetchPersistedActiveShoppingListId() {
        viewModelScope.launch {
            selectedTab = if (persistentUIStateStorage.get(PersistentUIState.ShoppingListsTabActive) == true) 1 else 0
            currentShoppingListId = persistentUIStateStorage.get(PersistentUIState.ActiveShoppingListId)
        }
    }

    /**
     * super runs first; currentStore is filled from any Store state only while still null, so
     * later states do not replace a known store here.
     */
    override fun onTripStateUpdated(tripState: TripState) {
        super.onTripStateUpdated(tripState)
        if (currentStore == null && tripState is Store) {
            currentStore = tripState.store
        }
        when (tripState) {
            is TripState.CheckoutAbortFailed -> {
                // The first abort failure seen outside Pay mode only switches scanMode to Pay and
                // returns. The error dialog appears only when the failure arrives while already in
                // Pay mode. scanMode is set through updateScanMode so the analyzer follows.
                if (scanMode != ScanMode.Pay) {
                    updateScanMode(ScanMode.Pay)
                    return
                }
                val title = applicationContext.getString(R.string.abort_checkout_error_title)
                val message = applicationContext.getString(R.string.abort_checkout_error_message)
                showErrorDialog(title, message)
            }

            is TripState.CheckoutAbortInProgress -> {
                // Remembered so the next ActiveTrip state knows the trip came back from an aborted
                // checkout.
                abortCheckoutInitiated = true
            }

            is TripState.ActiveTrip -> {
                // The flag is cleared when used, so only the first ActiveTrip after an abort
                // changes the mode.
                if (abortCheckoutInitiated) {
                    abortCheckoutInitiated = false
                    updateScanMode(ScanMode.Add)
                    return
                }
            }

            is TripState.CheckoutControlPending -> {
                // A pending control, a confirmed payment and a failed confirmation all stop the
                // pending scan and the overlay, then open the scanned-ok dialog. The alert sound
                // and vibration play only when the dialog is not already open.
                isScanPending = false
                shouldShowFullScreenOverlay = null
                if (isScannedOkDialogPending) return
                soundPlayer.play(R.raw.alert)
                vibrate(applicationContext)
                isScannedOkDialogPending = true
            }

            is TripState.CheckoutFetchedData -> {
                isScanPending = false
                shouldShowFullScreenOverlay = null
                // If the user already confirmed the scanned items, the dialog is skipped and the
                // routing matches OnScannedOkYesClick: the discounts screen when discounts exist,
                // else initPayment.
                if (tripManager.userConfirmedScannedItems()) {
                    isScannedOkDialogPending = false
                    if (tripState.bulkDiscounts.anyAvailableDiscounts() ||
                        tripState.bonusDiscounts.anyAvailableDiscounts()
                    ) {
                        sendUiEvent(UiEvent.Navigate(NavRoute.DiscountsAndBonusesScreen))
                    } else {
                        tripManager.initPayment()
                    }
                    return
                }
                if (isScannedOkDialogPending) return
                soundPlayer.play(R.raw.alert)
                vibrate(applicationContext)
                isScannedOkDialogPending = true
            }

            is TripState.CheckoutFetchDataFailed -> {
                isScanPending = false
                when (tripState.reason) {
                    is TripState.CheckoutFetchDataFailed.FailedReason.Network -> {
                        // The same two-step as an abort failure: a network failure outside Pay
                        // mode only switches to Pay, and the dialog shows only when it happens
                        // again in Pay mode.
                        if (scanMode != ScanMode.Pay) {
                            updateScanMode(ScanMode.Pay)
                            return
                        }
                        val title = applicationContext.getString(R.string.checkout_network_error_title)
                        val message = applicationContext.getString(R.string.checkout_network_error_message)
                        showErrorDialog(title, message)
                    }

                    is TripState.CheckoutFetchDataFailed.FailedReason.ControlsDeterminationFailed -> {
                        shouldShowFullScreenOverlay = null
                        sendUiEvent(
                            UiEvent.NavigateToContactStoreStaff(
                                StaffContact(
                                    screenType = ContactStaffScreenType.StoreStaffCheckFailed,
                                    storeName = currentStore?.storeName.orEmpty(),
                                    basketId = currentReceiptId.toString(),
                                    pinCode = currentPinCode
                                )
                            )
                        )
                    }

                    is TripState.CheckoutFetchDataFailed.FailedReason.ControlsDeterminationTimeout -> {
                        val title = applicationContext.getString(R.string.checkout_controls_determination_timeout_title)
                        val message = applicationContext.getString(R.string.checkout_controls_determination_timeout_message)
                        showErrorDialog(title, message)
                    }

                    is TripState.CheckoutFetchDataFailed.FailedReason.ControlsCalculationFailed -> {
                        shouldShowFullScreenOverlay = null
                        sendUiEvent(
                            UiEvent.NavigateToContactStoreStaff(
                                StaffContact(
                                    screenType = ContactStaffScreenType.StoreStaffCheckFailed,
                                    storeName = currentStore?.storeName.orEmpty(),
                                    basketId = currentReceiptId.toString(),
                                    pinCode = currentPinCode
                                )
                            )
                        )
                    }

                    is TripState.CheckoutFetchDataFailed.FailedReason.ControlsCanceled -> {
                        shouldShowFullScreenOverlay = null
                        sendUiEvent(
                            UiEvent.NavigateToContactStoreStaff(
                                StaffContact(
                                    screenType = ContactStaffScreenType.StoreStaffCheckCanceled,
                                    storeName = currentStore?.storeName.orEmpty(),
                                    basketId = currentReceiptId.toString(),
                                    pinCode = currentPinCode
                                )
                            )
                        )
                    }

                    is TripState.CheckoutFetchDataFailed.FailedReason.System,
                    is TripState.CheckoutFetchDataFailed.FailedReason.EmptyReceipt,
                    -> {
                        shouldShowFullScreenOverlay = null
                        sendUiEvent(
                            UiEvent.NavigateToContactStoreStaff(
                                StaffContact(
                                    screenType = ContactStaffScreenType.PaymentFailed,
                                    storeName = currentStore?.storeName.orEmpty(),
                                    basketId = currentReceiptId.toString(),
                                    pinCode = currentPinCode
                                )
                            )
                        )
                    }
                }
            }

            is TripState.CheckoutFetchingData -> {
                // An empty overlay covers the screen while checkout data is fetched; the states
                // that follow clear it.
                shouldShowFullScreenOverlay = FullScreenOverlayType.Empty
            }

            is TripState.PaymentConfirmed -> {
                isScanPending = false
                shouldShowFullScreenOverlay = null
                if (isScannedOkDialogPending) return
                soundPlayer.play(R.raw.alert)
                vibrate(applicationContext)
                isScannedOkDialogPending = true
            }

            is TripState.PaymentConfirmationFailed -> {
                isScanPending = false
                shouldShowFullScreenOverlay = null
                if (isScannedOkDialogPending) return
                soundPlayer.play(R.raw.alert)
                vibrate(applicationContext)
                isScannedOkDialogPending = true
            }

            is TripState.PaymentFetchedData -> {
                isScanPending = false
                shouldShowFullScreenOverlay = null
                // When the user already confirmed the scanned items, fetched payment data opens
                // the payment screen without asking again.
                if (tripManager.userConfirmedScannedItems()) {
                    isScannedOkDialogPending = false
                    sendUiEvent(UiEvent.Navigate(NavRoute.PaymentScreen))
                    return
                }

                if (isScannedOkDialogPending) return
                soundPlayer.play(R.raw.alert)
                vibrate(applicationContext)
                isScannedOkDialogPending = true
            }

            is TripState.PaymentFetchDataFailed -> {
                isScanPending = false
                // Any payment fetch failure closes the scanned-ok dialog first, and the two-step
                // network rule from checkout applies here too.
                isScannedOkDialogPending = false
                when (tripState.reason) {
                    is TripState.PaymentFetchDataFailed.FailedReason.Network -> {
                        if (scanMode != ScanMode.Pay) {
                            updateScanMode(ScanMode.Pay)
                            return
                        }
                        val title = applicationContext.getString(R.string.checkout_network_error_title)
                        val message = applicationContext.getString(R.string.checkout_network_error_message)
                        showErrorDialog(title, message)
                    }

                    is TripState.PaymentFetchDataFailed.FailedReason.System -> {
                        shouldShowFullScreenOverlay = null
                        // Takes the store from the failed state before building the staff contact,
                        // so the store name is filled even without an earlier ActiveTrip.
                        currentStore = tripState.store
                        sendUiEvent(
                            UiEvent.NavigateToContactStoreStaff(
                                StaffContact(
                                    screenType = ContactStaffScreenType.PaymentFailed,
                                    storeName = currentStore?.storeName.orEmpty(),
                                    basketId = currentReceiptId.toString(),
                                    pinCode = currentPinCode
                                )
                            )
                        )
                    }

                    is TripState.PaymentFetchDataFailed.FailedReason.PaymentNotEnabled -> {
                        shouldShowFullScreenOverlay = null
                        currentStore = tripState.store
                        sendUiEvent(
                            UiEvent.NavigateToContactStoreStaff(
                                StaffContact(
                                    screenType = ContactStaffScreenType.PaymentNotEnabled,
                                    storeName = currentStore?.storeName.orEmpty(),
                                    basketId = currentReceiptId.toString(),
                                    pinCode = currentPinCode
                                )
                            )
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Clears the pending scan and the overlay so the dialog is not hidden behind it; the non-null
     * pendingErrorEvent then blocks scans until onErrorDialogDismissed also resets the scan state.
     */
    private fun showErrorDialog(title: String, message: String) {
        isScanPending = false
        shouldShowFullScreenOverlay = null
        soundPlayer.play(R.raw.error)
        vibrate(applicationContext)
        pendingErrorEvent = CartScreenUiErrorEvent(
            title = title,
            text = message
        )
    }

    private fun hideErrorDialog() {
        pendingErrorEvent = null
    }

    fun userCouldHaveBasketControls() = tripManager.userCouldHaveBasketControls()

    /**
     * appComponent.inject must come first, since the subscriptions read its lateinit fields. Each
     * subscription is launched in viewModelScope and lives as long as it, so a second call to
     * inject would start duplicate collectors.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
        super.inject(appComponent)
        subscribeToCartItems()
        subscribeToEvents()
        subscribeToShoppingLists()
        subscribeToBulkDiscountsForDialog()
        subscribeToScanPending()
        bulkDiscountGamificationBarViewModelDelegate.subscribeToBulkDiscountForGamificationBar()
        fetchPersistedActiveShoppingListId()
    }
}
