/*
 * Builds the card-selection step of the payment flow in Compose. PaymentSelectCard collects the
 * card-loading status, card list, selected card and QR scan status from PaymentViewModel. Only
 * when loading reports Success does it draw PaymentCamera; any other status goes to
 * PaymentLoadingCards, which picks an empty, error or loading screen. While camera access is
 * missing, the same camera content is drawn under a dimming overlay and a box that leads to
 * settings, and a one-time permission request is launched after composition.
 */
package se.valsanix.handla.payment

import android.Manifest
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import se.valsanix.handla.R
import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.accounts.ui.payment.PaymentViewModel
import se.valsanix.handla.accounts.ui.payment.QrScanStatus
import se.valsanix.handla.camera.PermissionInformationBox
import se.valsanix.handla.compose.Colors

/**
 * Animates between screens as status changes, and the lambda's state picks the branch so the
 * outgoing screen keeps its own content during the transition. NoCards shows the empty state,
 * whose button calls onClick; Error shows a retry screen wired to onRetry.
 */
@Composable
fun PaymentLoadingCards(status: CardsStatus, onBack: () -> Unit, onClick: () -> Unit, onRetry: () -> Unit) {
    AnimatedContent(status, label = "animatedMain") { state ->
        when (state) {
            // Every branch uses the same side padding, offset and scroll modifiers, so only the
            // content differs, and each branch remembers its own scroll state.
            CardsStatus.NoCards -> PaymentEmptyStateScreen(
                modifier = Modifier
                    .padding(start = 48.dp, end = 48.dp)
                    .verticalOffsetByPercentage(0.25f)
                    .verticalScroll(rememberScrollState()),
                header = stringResource(R.string.label_empty_state_title),
                message = stringResource(R.string.message_payment_empty_state),
                buttonText = stringResource(R.string.label_empty_state_button),
                onClick = onClick)
            CardsStatus.Error -> {
                val title = stringResource(R.string.label_load_cards_error)
                val text = stringResource(R.string.message_payment_load_cards_error)
                PaymentLoadingCardsError(
                    modifier = Modifier
                        .padding(start = 48.dp, end = 48.dp)
                        .verticalOffsetByPercentage(0.25f)
                        .verticalScroll(rememberScrollState()),
                    title = title,
                    text = text,
                    onRetry = onRetry)
            }
            else -> {
                // Any status other than NoCards and Error lands here, Loading included.
                PaymentScreenLoading(
                    modifier = Modifier
                        .padding(start = 48.dp, end = 48.dp)
                        .verticalOffsetByPercentage(0.25f)
                        .verticalScroll(rememberScrollState()))
            }
        }
    }
}

/**
 * The view model supplies state, and navigation, settings and card changes go out through the
 * callbacks; the lifecycle owner is only forwarded to PaymentCamera.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Suppress("LongParameterList", "LongMethod")
@Composable
fun PaymentSelectCard(paymentViewModel: PaymentViewModel, lifecycleOwner: LifecycleOwner, changeCurrentAuth: (PayCard) -> Unit, getCards: () -> Unit, navigateBackHelper: () -> Unit, onAboutIcaCardClick: () -> Unit, onOpenSettingsClick: () -> Unit, modifier: Modifier = Modifier) {
    // These aliases map the caller's callback names onto the names used by PaymentLoadingCards and
    // the permission box.
    val onBack = navigateBackHelper
    val onClick = onAboutIcaCardClick
    val onRetry = getCards
    val openSettings = onOpenSettingsClick
    // Remembered so the overlay's clickable keeps one interaction source across recompositions;
    // with indication set to null, taps on the overlay show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The composition alone tracks camera access; the view model keeps no permission state.
    val permissionState = rememberPermissionState(
        permission = Manifest.permission.CAMERA,
    )

    // The automatic request below is made once; the flag survives recreation.
    val permissionRequested = rememberSaveable { mutableStateOf(false) }
    // Starts as Loading (the view model's initial value), so the first frame shows the loading
    // content until the cards are fetched or set by the fragment.
    val selectCardStatus: CardsStatus by paymentViewModel.loadingCardsStatus.collectAsState()

    // Each emission from these view model flows recomposes this function and passes fresh values
    // down to PaymentCamera.
    val selectedCard by paymentViewModel.card.collectAsState()
    // The list is null until the cards are fetched, which is why each use falls back to emptyList().
    val cards: List<PayCard>? by paymentViewModel.paymentCards.collectAsState()
    // Set to true after a card is picked and to false on dismiss; rememberSaveable keeps the value
    // across configuration changes.
    val showPaymentCamera = rememberSaveable { mutableStateOf(false) }
    val qrScanStatus by paymentViewModel.qrScanStatus.collectAsState()

    val topBarTitle = R.string.label_main_title

    // The outer when reads selectCardStatus directly, and the lambda's state is read only for the
    // overlay check further down.
    AnimatedContent(
        targetState = permissionState,
        label = "animatedPermission"
    ) { state ->

        when (selectCardStatus) {
            CardsStatus.Success -> {

                if (permissionState.status.isGranted) {
                    // A selected card is first stored through changeCurrentAuth and the camera is
                    // then opened; onScanSupermarket closes the QR dialog and resets the scan
                    // status to None on the view model.
                    PaymentCamera(
                        selectedCard = selectedCard,
                        cards = cards ?: emptyList(),
                        showCamera = showPaymentCamera.value,
                        qrScanStatus = qrScanStatus,
                        scanResponse = paymentViewModel.scanResponse,
                        scanPending = paymentViewModel.isScanPending,
                        vibrateSignal = paymentViewModel.vibrateSignal,
                        barcodeAnalyzer = paymentViewModel.barcodeAnalyzer,
                        lifecycleOwner = lifecycleOwner,
                        topBarTitle = stringResource(id = topBarTitle),
                        debugActualBarcodeScanArea = paymentViewModel.debugActualBarcodeScanArea,
                        onCardSelected = { changeCurrentAuth(it); showPaymentCamera.value = true },
                        onDismissRequest = {
                            showPaymentCamera.value = false
                        },
                        onBack = onBack,
                        onScanSupermarket = {
                            paymentViewModel.isShowingQrDialog.value = false
                            paymentViewModel.qrScanStatus.value = QrScanStatus.None
                        }
                    )

                } else {

                    // SideEffect runs after every successful composition, so three checks limit it
                    // to one launch. For example, on the first denied composition with no
                    // rationale, the flag flips to true and the system dialog opens; later
                    // compositions are blocked by the flag. Once a rationale applies, no automatic
                    // request is made, and the settings box is the remaining route.
                    SideEffect {
                        if(!permissionState.status.isGranted && !permissionRequested.value && !permissionState.status.shouldShowRationale) {
                            // The flag is set before the launch so that any composition triggered
                            // by the request already sees it as made.
                            permissionRequested.value = true
                            permissionState.launchPermissionRequest()
                        }
                    }

                    // The camera content is still composed without access, so the same screen is
                    // laid out beneath the overlay.
                    PaymentCamera(
                        selectedCard = selectedCard,
                        cards = cards ?: emptyList(),
                        showCamera = showPaymentCamera.value,
                        qrScanStatus = qrScanStatus,
                        scanResponse = paymentViewModel.scanResponse,
                        scanPending = paymentViewModel.isScanPending,
                        vibrateSignal = paymentViewModel.vibrateSignal,
                        barcodeAnalyzer = paymentViewModel.barcodeAnalyzer,
                        lifecycleOwner = lifecycleOwner,
                        topBarTitle = stringResource(id = topBarTitle),
                        debugActualBarcodeScanArea = paymentViewModel.debugActualBarcodeScanArea,
                        onCardSelected = { changeCurrentAuth(it); showPaymentCamera.value = true },
                        onDismissRequest = {
                            showPaymentCamera.value = false
                        },
                        onBack = onBack,
                        onScanSupermarket = {
                            paymentViewModel.isShowingQrDialog.value = false
                            paymentViewModel.qrScanStatus.value = QrScanStatus.None
                        }
                    )

                    // The overlay and box are drawn only while the animated permission state
                    // reports no grant.
                    if (!state.status.isGranted) {
                        // Overlay that dims the camera and swallows clicks below the information box
                        Canvas(
                            modifier = Modifier
                                .padding(top = 106.dp)
                                .fillMaxSize()
                                .clickable(interactionSource = interactionSource, indication = null) {

                                }
                                .zIndex(5f)
                                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen),
                        ) {
                            // The rectangle fills the whole canvas, and the 106 dp top padding
                            // leaves the area above it undimmed.
                            drawRect(
                                color = Colors.cameraOverlay,
                                size = Size(size.width, size.height)
                            )
                        }

                        // zIndex 6 puts the box above the overlay's 5, and the matching 106 dp top
                        // padding aligns the two; the button calls the openSettings callback.
                        PermissionInformationBox(
                            title = stringResource(id = R.string.camera_permission_title),
                            text = stringResource(id = R.string.camera_permission_pay_text),
                            buttonText = stringResource(id = R.string.camera_permission_action_text),
                            modifier = Modifier
                                .padding(top = 106.dp)
                                .zIndex(6f),
                            onClick = openSettings,
                        )
                    }
                }
            }

            else -> {
                // Every status except Success is handed to this call, which chooses the screen;
                // retry calls getCards, and the empty-state button calls the about-card callback.
                PaymentLoadingCards(
                    status = selectCardStatus,
                    onBack = onBack,
                    onClick = onClick,
                    onRetry = onRetry
                )
            }
        }
    }

    // A code without a POS id gets PaymentCamera's wrong-code dialog; a good one opens the
    // fragment's sign-in sheet, whose success navigates to Pay.
}
