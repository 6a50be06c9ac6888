package se.valsanix.mss.ui.cart

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import se.valsanix.mss.R
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogEvent
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogEvent
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogViewModel

/**
 * BackHandlers registered later in this function take precedence when several are enabled at once,
 * so the dialog handlers near the end win over the scan and sheet handlers above them.
 */
@OptIn(
    ExperimentalMaterialApi::class,
    ExperimentalPermissionsApi::class
)
@Composable
fun CartScreen(
    viewModel: CartScreenViewModel,
    bulkDiscountDialogViewModel: BulkDiscountDialogViewModel,
    offerDetailsDialogViewModel: OfferDetailsDialogViewModel,
    onNavigate: (route: NavRoute) -> Unit,
    onNavigateToContactStoreStaff: (staffContact: StaffContact) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    // Starts collapsed, so only the 70.dp peek of the cart sheet is visible until the user drags
    // it up.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )
    // With the half-expanded stop skipped, show() goes straight to fully expanded. Every state
    // change is accepted, including swipe-to-dismiss.
    val offerDetailsBottomSheetScaffoldState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    val cameraPermissionState =
        rememberPermissionState(permission = Manifest.permission.CAMERA)
    var showCameraPermissionDialog by remember { mutableStateOf(false) }

    // Because later handlers take precedence, this only swallows Back when no handler below it is
    // enabled.
    BackHandler(enabled = viewModel.isScanPending) {
        // Back presses are swallowed while a scan is pending.
    }

    // collapse() suspends until the animation ends, so it runs in the composition's scope rather
    // than blocking the callback.
    BackHandler(enabled = bottomSheetScaffoldState.bottomSheetState.isExpanded) {
        coroutineScope.launch {
            bottomSheetScaffoldState.bottomSheetState.collapse()
        }
    }

    BackHandler(enabled = viewModel.isScanModeRemove) {
        viewModel.onEvent(CartScreenEvent.OnRemoveItemCancelledClick)
    }

    // Excluding a pending scan lets the swallowing handler above take Back, so payment can't be
    // cancelled mid-scan.
    BackHandler(
        enabled = viewModel.isScanModePay &&
                !viewModel.isScanPending &&
                !viewModel.isScannedOkDialogPending
    ) {
        viewModel.onEvent(CartScreenEvent.OnPayCancelledClick)
    }

    // Skipped while the sheet is expanded, because this handler is registered later and would
    // otherwise take Back before the collapse handler.
    BackHandler(
        enabled = viewModel.isScanModeAdd &&
                !bottomSheetScaffoldState.bottomSheetState.isExpanded &&
                !viewModel.isScanPending
    ) {
        viewModel.onEvent(CartScreenEvent.OnBackClick)
    }

    BackHandler(viewModel.isLeaveTripPending) {
        viewModel.onEvent(CartScreenEvent.OnCancelTripCancelledClick)
    }

    BackHandler(offerDetailsBottomSheetScaffoldState.isVisible) {
        coroutineScope.launch {
            offerDetailsBottomSheetScaffoldState.hide()
        }
    }

    // The flag is checked again so the toggle can only close the panel, never reopen it.
    BackHandler(viewModel.showDevSettingsPanel) {
        if (viewModel.showDevSettingsPanel) {
            viewModel.toggleDevSettingsPanel()
        }
    }

    BackHandler(enabled = bulkDiscountDialogViewModel.bulkDiscount != null) {
        bulkDiscountDialogViewModel.onEvent(BulkDiscountDialogEvent.OnDismiss)
    }

    BackHandler(enabled = offerDetailsDialogViewModel.uiState.showExternalOffers) {
        offerDetailsDialogViewModel.onEvent(OfferDetailsDialogEvent.OnCloseClick)
    }

    val context = LocalContext.current

    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()

    // Keyed on a constant, so UI events are collected once for as long as this composable stays in
    // composition, not restarted on recomposition.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect { event -> collectUiEvents(event, onNavigate, onBackPressed, onNavigateToContactStoreStaff, context) }
    }

    // Keyed on the flag, so a change restarts the effect and cancels any show or hide animation
    // still running.
    LaunchedEffect(viewModel.showOfferDetails) {
        if (viewModel.showOfferDetails) {
            launch { offerDetailsBottomSheetScaffoldState.show() }
        } else {
            launch { offerDetailsBottomSheetScaffoldState.hide() }
        }
    }

    // Read once on first composition; later changes to the view model's answer are not picked up
    // while this screen stays composed.
    var showOnboarding by remember {
        mutableStateOf(viewModel.shouldShowOnboarding())
    }

    if (showOnboarding) {
        // Marks onboarding as shown as soon as it first appears, even if the user leaves before
        // finishing it.
        LaunchedEffect(key1 = true) {
            viewModel.setOnboardingShown()
        }
        OnboardingScreen(viewModel = viewModel.onboardingScreenViewModelDelegate) {
            // Finishing onboarding plays the trip-start sound and swaps in the cart layout in the
            // same composition.
            viewModel.soundPlayer.play(R.raw.init_trip)
            showOnboarding = false
        }
    } else {
        // BoxWithConstraints supplies maxHeight so the sheet is at least half the available
        // height. With a 70.dp peek, only the totals row shows while collapsed.
        BoxWithConstraints(modifier = modifier.fillMaxSize()) {
            BottomSheetScaffold(
                scaffoldState = bottomSheetScaffoldState,
                sheetContent = {
                    CartBottomSheet(
                        shoppingTripTotalAmount =
                        viewModel.mainUiState.shoppingTrip?.totalTripAmount,
                        shoppingTripBonusPoints =
                        viewModel.mainUiState.shoppingTrip?.totalBonusPoints,
                        cartItems = viewModel.mainUiState.shoppingTrip?.cartItems,
                        currencySymbol = viewModel.currencySymbol,
                        onUpdateItemAmount = { cartItem ->
                            viewModel.onEvent(
                                CartScreenEvent.OnUpdateItemAmount(
                                    cartItem
                                )
                            )
                        },
                        onRemoveCartItem = { cartItem ->
                            viewModel.onEvent(
                                CartScreenEvent.OnRemoveCartItem(
                                    cartItem
                                )
                            )
                        },
                        onSearchItemChanged = { term -> },
                        btnText = viewModel.mainUiState.paymentBtnText,
                        onPayNowClick = { viewModel.onEvent(CartScreenEvent.OnPayNowClick) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .animateContentSize {
                                _, _ -> viewModel.isScannedOkDialogPending
                            }
                            .heightIn(min = this@BoxWithConstraints.maxHeight / 2)
                    )
                },
                modifier = Modifier.fillMaxSize(),
                sheetPeekHeight = 70.dp,
                sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            ) { paddings ->
                CartScreenContent(
                    modifier = Modifier.padding(paddings),
                    shoppingTripTotalAmount =
                    viewModel.mainUiState.shoppingTrip?.totalTripAmount,
                    shoppingTripBonusPoints =
                    viewModel.mainUiState.shoppingTrip?.totalBonusPoints,
                    currencySymbol = viewModel.currencySymbol,
                    btnText = viewModel.mainUiState.paymentBtnText,
                    shoppingTripBonusProgramme = viewModel.mainUiState.shoppingTripBonusProgramme,
                    displayReceivedBonusTableRow = viewModel.mainUiState.activeBonusProgramme != null,
                    onStartShoppingClick = { viewModel.onEvent(CartScreenEvent.OnStartShoppingClick) },
                    onCancelTripClick = { viewModel.onEvent(CartScreenEvent.OnCancelTripClick) },
                    onStaffContactRequestClick = { viewModel.onEvent(CartScreenEvent.OnStaffContactRequestClick) },
                    cameraPermissionState = cameraPermissionState,
                    isAddMode = viewModel.isScanModeAdd,
                    showItSelfScanningSettingsAlert = {
                        viewModel.onEvent(
                            CartScreenEvent.ShowItSelfScanningSettingsAlert
                        )
                    },
                    handleOfferClick = {
                        if (viewModel.device.modelName == "Dummy")
                            viewModel.onEvent(CartScreenEvent.OnOfferClick)
                        else viewModel.onEvent(CartScreenEvent.OnBonusClick)
                    }
                )
            }
        }
    }
}
