/*
 * Composable pieces of the payment flow. They cover a NavHost with three routes over the
 * fragment's view model, and effects that recolour the system bars per route and card-load state.
 * They also hold the portrait and landscape scanning screens, which size a scan box and give the
 * barcode analyzer the same geometry, and the Pay route's status-driven top bar and body. Data
 * flows one way: view-model state goes down as plain values, and clicks come back as callbacks
 * that reset the flow or navigate. Outcome pages share one header-message-button layout, and some
 * of them add the bank logo.
 */
package se.valsanix.handla.payment

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope
import se.valsanix.handla.MainActivity.Companion.getMainActivity
import se.valsanix.handla.R
import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.accounts.ui.payment.PaymentViewModel
import se.valsanix.handla.accounts.ui.payment.QrScanStatus
import se.valsanix.handla.camera.BarcodeAnalyzer
import se.valsanix.handla.camera.CameraPreviewScanBoxVerticalBias
import se.valsanix.handla.camera.PermissionInformationBox
import se.valsanix.handla.camera.ScanResponse
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StandardRedButton
import se.valsanix.handla.compose.ui.VibrateOnSignal
import java.util.Locale

/*
 * Source form of the payment flow's route contents. The compiled app held these only as compiler
 * output (lambda classes and ComposableSingletons objects beside this file, which stay out of the
 * build); each composable here lays out what those classes show for it.
 */

/** The flow's three routes: Cards (choose a card, then scan), Camera (a given card, scan) and Pay. */
@Composable
internal fun PaymentFragmentContent(navController: NavHostController, fragment: PaymentFragment, startScreen: String) {
    // startScreen picks the first route, so the flow can open straight on the camera or on the
    // card list.
    NavHost(navController = navController, startDestination = startScreen) {
        // Each route's content is built when that destination is composed, from the fragment
        // passed in.
        composable(Screen.Cards.route) {
            // PaymentSelectCardContent returns the route's content as an extension on this
            // destination's AnimatedContentScope. It is invoked with that scope and the back-stack
            // entry.
            with(PaymentSelectCardContent(fragment)) { this@composable.invoke(it) }
        }
        composable(Screen.Camera.route) {
            // Built the same way as Cards, from PaymentCameraCardContent.
            with(PaymentCameraCardContent(fragment)) { this@composable.invoke(it) }
        }
        // Pay is composed inline rather than through a route builder, so its callbacks can use
        // navController directly.
        composable(Screen.Pay.route) {
            // The same fragment-held view model backs onRetry and onBack, so both reset the flow
            // before navigating.
            val viewModel = fragment.viewModel
            // onRetry stays in the NavHost by popping to the previous route. onBack leaves the
            // NavHost through the fragment's navigateBackHelper.
            PaymentScreen(
                viewModel = viewModel,
                context = fragment.requireActivity() as AppCompatActivity,
                // A new try starts over from scanning, with the same card.
                onRetry = {
                    viewModel.resetPaymentFlow()
                    navController.popBackStack()
                },
                // The Pay route's colours are set by PaymentFragmentBackStackEffect.
                setBackground = {},
                onBack = {
                    viewModel.resetPaymentFlow()
                    fragment.navigateBackHelper()
                },
            )
        }
    }
}

/**
 * System bars follow the route: black with light icons behind the camera routes once cards are
 * there, the window background with dark icons on Pay.
 */
internal fun PaymentFragmentBackStackEffect(
    view: ComposeView,
    systemUiController: SystemUiController,
    fragment: PaymentFragment,
    backStackEntry: NavBackStackEntry?,
    loadingCardsStatus: CardsStatus,
    paymentCards: List<PayCard>?,
): suspend CoroutineScope.() -> Unit = {
    when (backStackEntry?.destination?.route) {
        // Bars turn black only once cards have loaded and at least one exists. With no cards, or
        // while loading or failed, this branch changes nothing. A null entry or any other route
        // also changes nothing.
        Screen.Cards.route, Screen.Camera.route ->
            if (loadingCardsStatus == CardsStatus.Success && !paymentCards.isNullOrEmpty()) {
                // false asks for light icons, which are readable on black.
                systemUiController.setStatusBarColor(Colors.icaBlack, false)
                systemUiController.setNavigationBarColor(Colors.icaBlack, false)
            }

        // Pay always gets window-background bars with dark icons, whatever the card state.
        Screen.Pay.route -> {
            systemUiController.setStatusBarColor(Colors.windowBackground, true)
            systemUiController.setNavigationBarColor(Colors.windowBackground, true)
        }

        else -> {}
    }
}

/**
 * With cards loaded the camera is drawn edge to edge (the fragment's ON_DESTROY observer undoes
 * this); while loading, empty or failed the bars stay white.
 */
internal fun PaymentFragmentStatusEffect(
    fragment: PaymentFragment,
    view: ComposeView,
    systemUiController: SystemUiController,
    loadingCardsStatus: CardsStatus,
    paymentCards: List<PayCard>?,
): suspend CoroutineScope.() -> Unit = {
    if (loadingCardsStatus == CardsStatus.Success && !paymentCards.isNullOrEmpty()) {
        // Lets the camera draw under the bars. The ?. skips this when the view's context does not
        // resolve to MainActivity.
        view.context.getMainActivity()?.setFitsSystemWindows(false)
        systemUiController.setStatusBarColor(Colors.icaBlack, false)
        systemUiController.setNavigationBarColor(Colors.icaBlack, false)
    } else {
        // true here requests dark icons, so they show on white.
        systemUiController.setStatusBarColor(Colors.icaWhite, true)
        systemUiController.setNavigationBarColor(Colors.icaWhite, true)
    }
}

/** Camera route: the card is already chosen (from the account page), so the camera opens at once. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun PaymentCameraCardSelected(
    paymentViewModel: PaymentViewModel,
    lifecycleOwner: LifecycleOwner,
    navigateBackHelper: () -> Unit,
    onOpenSettingsClick: () -> Unit,
) {
    // Remembered across recompositions, so a change in the grant status recomposes this screen
    // when the user answers the dialog.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // Each flow is collected here and passed down as a plain value; a null card list is sent on as
    // empty.
    val selectedCard by paymentViewModel.card.collectAsState()
    val cards by paymentViewModel.paymentCards.collectAsState()
    val qrScanStatus by paymentViewModel.qrScanStatus.collectAsState()

    // Keyed on the grant, so the request runs on entry and again whenever the status flips; once
    // permission is granted, nothing is asked. A denial keeps the key false, so no new request
    // follows until the status changes.
    LaunchedEffect(permissionState.status.isGranted) {
        // launchPermissionRequest shows the system dialog, and the answer updates
        // permissionState.status.
        if (!permissionState.status.isGranted) permissionState.launchPermissionRequest()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // showCamera is fixed to true, so this route never shows the card list first. onBack and
        // onDismissRequest both leave the route, and onDismissRequest also serves as the
        // change-card action. onScanSupermarket hides the QR dialog and puts qrScanStatus back to
        // None, which removes the wrong-code dialog.
        PaymentCamera(
            selectedCard = selectedCard,
            cards = cards.orEmpty(),
            scanPending = paymentViewModel.isScanPending,
            scanResponse = paymentViewModel.scanResponse,
            showCamera = true,
            qrScanStatus = qrScanStatus,
            vibrateSignal = paymentViewModel.vibrateSignal,
            debugActualBarcodeScanArea = paymentViewModel.debugActualBarcodeScanArea,
            barcodeAnalyzer = paymentViewModel.barcodeAnalyzer,
            lifecycleOwner = lifecycleOwner,
            topBarTitle = stringResource(R.string.label_main_title),
            onCardSelected = PaymentCameraCardSelectedFirst(paymentViewModel),
            onScanSupermarket = {
                paymentViewModel.isShowingQrDialog.value = false
                paymentViewModel.qrScanStatus.value = QrScanStatus.None
            },
            onBack = navigateBackHelper,
            onDismissRequest = navigateBackHelper,
        )
        // Drawn after the camera, so it covers it until permission is given. Its button opens
        // settings through onOpenSettingsClick.
        if (!permissionState.status.isGranted) {
            PermissionInformationBox(
                title = stringResource(id = R.string.camera_permission_title),
                text = stringResource(id = R.string.camera_permission_pay_text),
                buttonText = stringResource(id = R.string.camera_permission_action_text),
                modifier = Modifier.padding(top = 106.dp),
                onClick = onOpenSettingsClick,
            )
        }
    }
}

/**
 * The scanning screen: a top bar over the camera and the card it pays with. A code without a POS
 * id (QrScanStatus.Failure) shows the wrong-code dialog; closing it calls onScanSupermarket.
 */
@Composable
fun PaymentCamera(
    selectedCard: PayCard?,
    cards: List<PayCard>,
    scanPending: Boolean,
    scanResponse: ScanResponse,
    showCamera: Boolean,
    qrScanStatus: QrScanStatus,
    vibrateSignal: Boolean,
    debugActualBarcodeScanArea: Boolean,
    barcodeAnalyzer: BarcodeAnalyzer,
    lifecycleOwner: LifecycleOwner,
    topBarTitle: String,
    onCardSelected: (PayCard) -> Unit,
    onScanSupermarket: () -> Unit,
    onBack: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // VibrateOnSignal gets the signal before the orientation check, so it is composed in both
    // layouts.
    VibrateOnSignal(vibrateSignal)
    // The dialog is composed ahead of either layout, so the wrong-code message appears in portrait
    // and landscape alike.
    if (qrScanStatus == QrScanStatus.Failure) {
        QrCodeAlertDialog(
            header = stringResource(R.string.label_wrong_qr_code),
            text = stringResource(R.string.label_qr_code_content),
            buttonText = stringResource(R.string.label_ok).uppercase(Locale.ROOT),
            onDismiss = onScanSupermarket,
        )
    }
    // The fragment lets the screen rotate; landscape has its own layout.
    if (androidx.compose.ui.platform.LocalConfiguration.current.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
        // Landscape is given QrScanStatus.None and shouldVibrate false, while the dialog and
        // vibration above still follow the real values.
        PaymentCameraLandscape(
            payCard = selectedCard,
            cards = cards,
            isScanPending = scanPending,
            scanResponse = scanResponse,
            showPaymentCamera = showCamera,
            qrScanStatus = QrScanStatus.None,
            shouldVibrate = false,
            debugActualBarcodeScanArea = debugActualBarcodeScanArea,
            barcodeAnalyzer = barcodeAnalyzer,
            lifecycleOwner = lifecycleOwner,
            topBarTitle = topBarTitle,
            onSelectCard = onCardSelected,
            onChangeCard = onDismissRequest,
            onBack = onBack,
            onDismiss = onScanSupermarket,
        )
        // Returns so the portrait layout below is not composed as well.
        return
    }
    // Its maxWidth and maxHeight feed the scan-box maths in the content below.
    androidx.compose.foundation.layout.BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // offsetY is 0 here because the top bar floats over the camera rather than pushing it
        // down.
        PaymentCameraContent(
            offsetY = 0.dp,
            card = selectedCard,
            cards = cards,
            isScanPending = scanPending,
            scanResponse = scanResponse,
            barcodeAnalyzer = barcodeAnalyzer,
            showPaymentCamera = showCamera,
            debugActualBarcodeScanArea = debugActualBarcodeScanArea,
            contentMaxHeight = maxHeight,
            contentMaxWidth = maxWidth,
            onSelectCard = onCardSelected,
            onBack = onBack,
            onChangeCard = onDismissRequest,
        )
        // Composed last in the Box, so it lies over the camera content, with white text and icon
        // on a transparent bar.
        PaymentTopBarWithLeadingIcon(
            title = topBarTitle,
            backgroundColor = Color.Transparent,
            icon = R.drawable.ic_close,
            onBack = onBack,
            contentColor = Colors.icaWhite,
        )
    }
}

/**
 * One side of PaymentCameraContent's switch: with the camera shown, the preview with its scan box
 * and the card paid with (and a button to change it); without, the cards to choose from.
 */
@Composable
internal fun paymentCameraAnimatedContent(
    it: Boolean,
    contentMaxWidth: Dp,
    contentMaxHeight: Dp,
    barcodeAnalyzer: BarcodeAnalyzer,
    onSelectCard: (PayCard) -> Unit,
    debugActualBarcodeScanArea: Boolean,
    cameraActionText: String,
    cameraActionAccessibilityText: String,
    scanResponse: ScanResponse,
    isScanPending: Boolean,
    onBack: () -> Unit,
    displayCard: PayCard?,
    modifier: Modifier,
    cards: List<PayCard>,
    sharedTransitionScope: androidx.compose.animation.SharedTransitionScope,
    showPaymentCamera: Boolean,
    offsetY: Dp,
    scrollState: androidx.compose.foundation.ScrollState,
    onChangeCard: () -> Unit,
) {
    // it is the switch's side: true shows the camera, false shows the card list, both on black.
    Box(modifier = modifier.fillMaxSize().background(Colors.icaBlack)) {
        if (it) {
            // The scan box spans the width less 24dp each side, 1.64 wide to 1 high, at 45% height.
            val boxWidth = contentMaxWidth - 48.dp
            // For a 360dp-wide screen: 360 − 48 = 312dp wide, and 312 / 1.64 ≈ 190.2dp high.
            val boxHeight = boxWidth / 1.64f
            // Centres the box on the bias line. With 800dp height and that 190.2dp box, the top is
            // 800 × bias − 95.1dp, shifted down by offsetY.
            val boxTop = contentMaxHeight * CameraPreviewScanBoxVerticalBias - boxHeight / 2 + offsetY
            // The preview takes the composition's lifecycle owner here, not one passed in.
            PaymentCameraPreview(isSharp = true, barcodeAnalyzer = barcodeAnalyzer, lifecycleOwner = LocalLifecycleOwner.current)
            // Gives the analyzer the same left, top, width and height the scan box below is drawn
            // with, relative to the full content size. showBoundingBox follows the debug setting.
            UpdateBarcodeAnalyzerScanBoxSize(
                boxWidth = boxWidth,
                boxHeight = boxHeight,
                screenWidth = contentMaxWidth,
                screenHeight = contentMaxHeight,
                boxLeft = 24.dp,
                boxTop = boxTop,
                barcodeAnalyzer = barcodeAnalyzer,
                showBoundingBox = debugActualBarcodeScanArea,
            )
            // Placed with the same 24dp start and boxTop, so the drawn frame matches the rectangle
            // given to the analyzer.
            PaymentCameraScanBox(
                modifier = Modifier
                    .padding(start = 24.dp, top = boxTop)
                    .width(boxWidth)
                    .height(boxHeight),
                scanResponse = scanResponse,
                isScanPending = isScanPending,
                onBack = onBack,
            )
            // Bottom of the camera view: the card paid with and, when allowed, the change button,
            // 24dp from the edges.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With no card yet, no card is shown. The card is not clickable here, since
                // cardSelected does nothing.
                displayCard?.let { PaymentCard(payCard = it, cardType = it.cardType, maskedPan = it.maskedPan, cardSelected = {}) }
                // Change card appears only with two or more cards; with one there is nothing to
                // switch to.
                if (cards.size > 1) {
                    TextButton(onClick = onChangeCard) {
                        Text(text = stringResource(R.string.label_change_card), color = Colors.icaWhite)
                    }
                }
            }
        } else {
            // Starts 88dp plus offsetY down and scrolls, so a long card list stays reachable.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 88.dp + offsetY, start = 24.dp, end = 24.dp)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // cameraActionText heads the list, centred in 20sp white.
                Text(
                    text = cameraActionText,
                    color = Colors.icaWhite,
                    fontSize = 20.sp,
                    fontFamily = ComposableFonts.icaRubrikPSFamily,
                    textAlign = TextAlign.Center,
                )
                // Each card selects itself through onSelectCard; swipeable is set only when there
                // is more than one card.
                cards.forEach { card ->
                    PaymentCard(payCard = card, cardType = card.cardType, maskedPan = card.maskedPan, cardSelected = { onSelectCard(card) }, swipeable = cards.size > 1)
                }
            }
        }
    }
}

/** One card: its type and masked number. swipeable marks a card that can be changed for another. */
@Composable
fun PaymentCard(
    modifier: Modifier = Modifier,
    payCard: PayCard,
    cardType: String,
    maskedPan: String,
    cardSelected: () -> Unit,
    swipeable: Boolean = false,
) {
    // A fixed 240dp red card. The background comes before clickable and padding, so the whole
    // rounded area, padding included, takes the tap.
    Column(
        modifier = modifier
            .width(240.dp)
            .background(Colors.icaRed, RoundedCornerShape(12.dp))
            .clickable(onClick = cardSelected)
            .padding(16.dp),
    ) {
        // A null or empty cardDisplayName falls back to cardType, so a card with no name and type
        // "Debit" shows "Debit".
        Text(text = payCard.cardDisplayName.orEmpty().ifEmpty { cardType }, color = Colors.icaWhite, fontWeight = FontWeight.W700)
        Text(text = maskedPan, color = Colors.icaWhite)
    }
}

// ---- the Pay route ----

/** The Pay route's top bar for each status (the body of AnimatedStatusTopBar). */
internal fun paymentScreenTopBarContent(
    onAbort: () -> Unit,
    title: String,
    onBack: () -> Unit,
): @Composable AnimatedContentScope.(PaymentStatus) -> Unit = { paymentStatus ->
    when (paymentStatus) {
        is PaymentStatus.Loading, is PaymentStatus.WaitingForApproval -> PaymentTopBarWithAbort(onAbort = onAbort)

        is PaymentStatus.Error -> when (paymentStatus.error) {
            // Only these two errors get a close icon and a back action.
            PaymentError.GeneralError, PaymentError.PaymentFailed -> PaymentTopBarWithLeadingIcon(
                title = title,
                backgroundColor = Colors.icaWhite,
                icon = R.drawable.ic_close,
                onBack = { onBack() },
            )

            else -> PaymentTopBarBlank(title = title, backgroundColor = Colors.icaWhite)
        }

        is PaymentStatus.Approved, is PaymentStatus.Cancelled, is PaymentStatus.None ->
            PaymentTopBarBlank(title = title, backgroundColor = Colors.icaWhite)
    }
}

/** The Pay route's body (PaymentScreenBoxContent with AnimatedPaymentStatusContent). */
internal fun paymentScreenContentBody(
    topPaddingMultiplier: Float,
    paddingValues: PaddingValues,
    paymentStatus: PaymentStatus,
    onBack: () -> Unit,
    amount: String,
    onApprove: () -> Unit,
    onRetry: () -> Unit,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    // Scales with the available height: 0.15 of 800.dp is 120.dp.
    val topPadding = maxHeight * topPaddingMultiplier
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Animates between status pages when paymentStatus changes; each state picks its page
        // below.
        androidx.compose.animation.AnimatedContent(targetState = paymentStatus, label = "paymentScreenContent") { status ->
            val side = Modifier.padding(start = 48.dp, end = 48.dp)
            // None and Loading put topPadding into their modifier, while the other pages receive
            // it as a parameter. Loading adds the follow-instructions text, and None shows the
            // spinner alone.
            when (status) {
                is PaymentStatus.None -> PaymentScreenLoading(
                    modifier = Modifier.fillMaxSize().padding(start = 48.dp, top = topPadding, end = 48.dp)
                        .verticalScroll(rememberScrollState()),
                )

                is PaymentStatus.Cancelled -> PaymentCancelledContent(
                    modifier = Modifier.fillMaxSize().then(side).verticalScroll(rememberScrollState()),
                    topPadding = topPadding,
                    onBack = { onBack() },
                )

                is PaymentStatus.Loading -> PaymentScreenLoading(
                    modifier = Modifier.padding(start = 48.dp, top = topPadding, end = 48.dp).fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    message = stringResource(id = R.string.label_follow_instructions),
                )

                is PaymentStatus.WaitingForApproval -> PaymentScreenProcessing(
                    modifier = side.fillMaxSize().verticalScroll(rememberScrollState()),
                    topPadding = topPadding,
                    amount = amount,
                    isRefund = status.isRefund,
                    onClick = { onApprove() },
                )

                is PaymentStatus.Approved -> PaymentConfirmationScreen(
                    modifier = side.fillMaxSize().verticalScroll(rememberScrollState()),
                    topPadding = topPadding,
                    amount = amount,
                    isRefund = status.isRefund,
                    onClick = { onBack() },
                )

                is PaymentStatus.Error -> PaymentErrorScreen(
                    modifier = side.fillMaxSize().verticalScroll(rememberScrollState()),
                    topPadding = topPadding,
                    error = status.error,
                    onClick = { onRetry() },
                    onBack = { onBack() },
                )
            }
        }
    }
}

/**
 * A top bar whose navigation icon calls onBack. The icon's content description is the close
 * string, whatever icon is passed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaymentTopBarWithLeadingIcon(
    title: String,
    backgroundColor: Color,
    icon: Int,
    onBack: () -> Unit,
    contentColor: Color = Colors.icaBrownDark,
) {
    // containerColor sets the bar itself, and the title uses contentColor.
    TopAppBar(
        title = { PaymentTopBarTitle(title, contentColor) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The default brown-dark content gets a link-coloured icon. Any other
                // contentColor, such as white over the camera, tints the icon the same as the
                // title.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier.size(24.dp),
                    tint = if (contentColor == Colors.icaBrownDark) Colors.icaSecondaryTextCtaLink else contentColor,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor),
    )
}

/**
 * Title only, with no navigation icon or actions, for statuses whose bar offers no way back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaymentTopBarBlank(title: String, backgroundColor: Color) {
    // Its title is always brown-dark, so it suits light backgrounds such as the white used by the
    // Pay route.
    TopAppBar(
        title = { PaymentTopBarTitle(title, Colors.icaBrownDark) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor),
    )
}

/** While the payment is being made there is no title, only a way to cancel it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaymentTopBarWithAbort(onAbort: () -> Unit) {
    // Uses the window background, the same colour PaymentFragmentBackStackEffect gives the Pay
    // route's system bars.
    TopAppBar(
        title = {},
        actions = {
            TextButton(onClick = onAbort) {
                Text(text = stringResource(R.string.label_cancel), color = Colors.icaSecondaryTextCtaLink)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Colors.windowBackground),
    )
}

/**
 * One title style shared by the route's top bars: 20sp, weight 400, in icaRubrikPSFamily.
 */
@Composable
private fun PaymentTopBarTitle(title: String, color: Color) {
    Text(
        text = title,
        color = color,
        fontSize = 20.sp,
        fontWeight = FontWeight.W400,
        fontFamily = ComposableFonts.icaRubrikPSFamily,
    )
}

/**
 * A spinner with an optional caption, used for the None and Loading Pay states.
 */
@Composable
fun PaymentScreenLoading(modifier: Modifier = Modifier, message: String? = null) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        PaymentLoadingIndicator(modifier = Modifier.size(48.dp))
        // With a null message only the spinner shows, as for PaymentStatus.None.
        message?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 16.dp),
                color = Colors.icaBrownDark,
                textAlign = TextAlign.Center,
                fontFamily = ComposableFonts.icaTextPSFamily,
            )
        }
    }
}

/** Header, message and one button; the shared layout of the flow's outcome pages. */
@Composable
private fun PaymentMessageContent(
    modifier: Modifier,
    topPadding: Dp,
    header: String,
    message: String,
    buttonText: String,
    onClick: () -> Unit,
    showLogo: Boolean,
) {
    // topPadding moves only the header down; the message and button follow at fixed 8dp and 32dp
    // gaps.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = header,
            modifier = Modifier.padding(top = topPadding),
            color = Colors.icaBrownDark,
            fontSize = 20.sp,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
            fontFamily = ComposableFonts.icaRubrikPSFamily,
        )
        Text(
            text = message,
            modifier = Modifier.padding(top = 8.dp),
            color = Colors.icaBrownDark,
            textAlign = TextAlign.Center,
            fontFamily = ComposableFonts.icaTextPSFamily,
        )
        // The single action button, 32dp below the message with 16dp beneath it.
        StandardRedButton(
            Modifier.padding(top = 32.dp, bottom = 16.dp),
            PaddingValues(horizontal = 24.dp, vertical = 12.dp),
            buttonText,
            click = onClick,
        )
        // The logo is pushed to the bottom only when shown; otherwise the column ends at the
        // button.
        if (showLogo) {
            // Takes the column's leftover height, so the logo sits at the bottom, 40dp above the
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ica_banken),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 40.dp).height(24.dp),
            )
        }
    }
}

/**
 * Error page without the bank logo: a header, a message and one button, laid out by
 * PaymentMessageContent. The next function differs only by showing the logo.
 */
@Composable
fun PaymentErrorNoLogoContent(modifier: Modifier = Modifier, topPadding: Dp, header: String, message: String, buttonText: String, onClick: () -> Unit) =
    PaymentMessageContent(modifier, topPadding, header, message, buttonText, onClick, showLogo = false)

/**
 * Same as PaymentErrorNoLogoContent, with the logo at the bottom.
 */
@Composable
fun PaymentErrorWithBottomLogoContent(modifier: Modifier = Modifier, topPadding: Dp, header: String, message: String, buttonText: String, onClick: () -> Unit) =
    PaymentMessageContent(modifier, topPadding, header, message, buttonText, onClick, showLogo = true)

/**
 * The close button runs onBack, and the bank logo is shown.
 */
@Composable
fun PaymentCancelledContent(modifier: Modifier = Modifier, topPadding: Dp, onBack: () -> Unit) =
    PaymentMessageContent(
        modifier, topPadding,
        header = stringResource(R.string.label_payment_cancelled),
        message = stringResource(R.string.message_payment_cancelled),
        buttonText = stringResource(R.string.close),
        onClick = onBack,
        showLogo = true,
    )

/** The receipt of an approved payment (or refund): amount and date. */
@Composable
fun PaymentConfirmationContent(modifier: Modifier = Modifier, topPadding: Dp, amount: String, isRefund: Boolean, date: String, onClick: () -> Unit) =
    PaymentMessageContent(
        modifier, topPadding,
        header = stringResource(if (isRefund) R.string.label_refund_approved else R.string.label_payment_approved),
        message = "$amount kr\n$date",
        buttonText = stringResource(R.string.close),
        onClick = onClick,
        showLogo = true,
    )

/**
 * Has no modifier or top padding of its own, so it sits where the caller places it, without the
 * logo.
 */
@Composable
fun PaymentEmptyState(header: String, message: String, buttonText: String, onClick: () -> Unit) =
    PaymentMessageContent(Modifier, 0.dp, header, message, buttonText, onClick, showLogo = false)

/**
 * Uses a fixed zero top padding. The button label is always the try-again string, and the button
 * calls onRetry.
 */
@Composable
fun PaymentLoadingCardsError(modifier: Modifier = Modifier, title: String, text: String, onRetry: () -> Unit) =
    PaymentMessageContent(modifier, 0.dp, title, text, stringResource(R.string.try_again), onRetry, showLogo = false)

/**
 * A RowScope slot that draws just the button label in the link colour.
 */
internal fun qrCodeAlertDialogButtonContent(buttonText: String): @Composable RowScope.() -> Unit = {
    Text(text = buttonText, color = Colors.icaSecondaryTextCtaLink)
}

// ---- the camera in landscape (PaymentCameraLandscape's parts) ----

/** Portrait-only previews of the payment camera. */
@androidx.compose.ui.tooling.preview.Preview(widthDp = 360, heightDp = 800)
annotation class PreviewPortrait

/** The analyzer's scan box drawn on screen (debug setting), scaled back from camera pixels. */
@Composable
fun BarcodeBoundingBoxContent(rect: android.graphics.Rect?, strokeWidth: Int, scaleX: Float, scaleY: Float, color: Color) {
    // Divides by the scale to go from analyzer pixels to dp, then multiplies by density for canvas
    // pixels. For example, left 300 with scaleX 2 at density 3 draws at 450px. A null rect draws
    // nothing.
    androidx.compose.foundation.Canvas(modifier = Modifier.fillMaxSize()) {
        rect?.let {
            // Stroke only, so the camera stays visible inside the outline.
            drawRect(
                color = color,
                topLeft = androidx.compose.ui.geometry.Offset(it.left / scaleX * density, it.top / scaleY * density),
                size = androidx.compose.ui.geometry.Size(it.width() / scaleX * density, it.height() / scaleY * density),
                style = androidx.compose.ui.graphics.drawscope.Stroke(width = strokeWidth.toFloat()),
            )
        }
    }
}

/** A see-through bar over the camera: a close icon and the title in white. */
@Composable
fun TransparentTopBar(labelName: String, isPaymentCamera: Boolean, goBack: () -> Unit) {
    // The same transparent bar, close icon and white content that PaymentCamera draws in portrait.
    PaymentTopBarWithLeadingIcon(
        title = labelName,
        backgroundColor = Color.Transparent,
        icon = R.drawable.ic_close,
        onBack = goBack,
        contentColor = Colors.icaWhite,
    )
}

/** The camera behind, and over it the scan box and cards, sized from the screen. */
@Composable
fun PaymentCameraLandscapeContent(
    innerPadding: PaddingValues,
    payCard: PayCard?,
    payCards: List<PayCard>,
    isScanPending: Boolean,
    response: ScanResponse,
    barcodeAnalyzer: BarcodeAnalyzer,
    animate: Boolean,
    showPaymentCamera: Boolean,
    cardSelected: (PayCard) -> Unit,
    cardCurrentlySelected: () -> Unit,
    addingCard: () -> Unit,
    animateHorizonPayCards: Boolean,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner,
) {
    // maxWidth and maxHeight become screenWidth and screenHeight for the landscape layout.
    androidx.compose.foundation.layout.BoxWithConstraints(modifier = modifier.fillMaxSize().background(Colors.icaBlack)) {
        // Without the camera, only the black background lies behind the card row.
        if (showPaymentCamera) {
            PaymentCameraPreview(isSharp = true, barcodeAnalyzer = barcodeAnalyzer, lifecycleOwner = lifecycleOwner)
        }
        // offsetY is the scaffold's top padding, so the content starts below its bar. animate is
        // forwarded as the debug scan-area switch, and the close and change actions map to onBack
        // and onChangeCard.
        PaymentCameraContentLandscape(
            innerPadding = innerPadding,
            offsetY = innerPadding.calculateTopPadding(),
            payCard = payCard,
            cards = payCards,
            isScanPending = isScanPending,
            scanResponse = response,
            barcodeAnalyzer = barcodeAnalyzer,
            showPaymentCamera = showPaymentCamera,
            debugActualBarcodeScanArea = animate,
            screenHeight = maxHeight,
            screenWidth = maxWidth,
            onSelectCard = cardSelected,
            onBack = cardCurrentlySelected,
            onChangeCard = addingCard,
        )
    }
}

/**
 * Landscape: the scan box and its hint on the left half, the card paid with on the right, or,
 * with the camera not shown, the row of cards to choose from.
 */
@OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)
@Composable
fun PaymentCameraContentLandscapeAnimatedContent(
    showPaymentCamera: Boolean,
    offsetY: Dp,
    payCards: List<PayCard>,
    sharedTransitionScope: androidx.compose.animation.SharedTransitionScope,
    onCardSelected: (PayCard) -> Unit,
    boxWidth: Dp,
    boxHeight: Dp,
    screenWidthHalf: Dp,
    screenHeightHalf: Dp,
    horizontalPadding: Dp,
    barcodeAnalyzer: BarcodeAnalyzer,
    debugActualBarcodeScanArea: Boolean,
    scrollState: androidx.compose.foundation.ScrollState,
    response: ScanResponse,
    isScanPending: Boolean,
    onBack: () -> Unit,
    cameraActionLabel: String,
    payCard: PayCard?,
    cardCurrentlySelected: () -> Unit,
    animatedScope: androidx.compose.animation.AnimatedVisibilityScope,
) {
    // In card-choice mode only the card row is drawn, and the early return also skips the analyzer
    // box update at the end.
    if (!showPaymentCamera) {
        PaymentCardsContentLandscape(
            modifier = Modifier.padding(top = offsetY),
            cards = payCards,
            sharedTransitionScope = sharedTransitionScope,
            animatedScope = animatedScope,
            onSelect = onCardSelected,
        )
        return
    }
    // Row order places the scan column first, so its width is taken before the card column fills
    // the rest.
    Row {
        // The scan column is exactly boxWidth wide with horizontalPadding on both sides, so the
        // right column gets what remains.
        Column(modifier = Modifier.padding(start = horizontalPadding, top = offsetY, end = horizontalPadding).width(boxWidth)) {
            PaymentCameraScanBox(
                modifier = Modifier.width(boxWidth).height(boxHeight),
                scanResponse = response,
                isScanPending = isScanPending,
                onBack = onBack,
            )
            // cameraActionLabel sits under the box as the scan hint, in 14sp white.
            Text(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                text = cameraActionLabel,
                color = Colors.icaWhite,
                fontSize = 14.sp,
                fontFamily = ComposableFonts.icaTextPSFamily,
                textAlign = TextAlign.Center,
            )
        }
        // Fills the remaining width and scrolls, since a short landscape height may not fit both
        // card and button.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Shown without a tap action; swipeable when another card exists.
            payCard?.let {
                PaymentCard(
                    modifier = Modifier.padding(top = offsetY),
                    payCard = it,
                    cardType = it.cardType,
                    maskedPan = it.maskedPan,
                    cardSelected = {},
                    swipeable = payCards.size > 1,
                )
            }
            // As in portrait, change card appears only with more than one card.
            if (payCards.size > 1) {
                TextButton(onClick = cardCurrentlySelected) {
                    Text(text = stringResource(R.string.label_change_card), color = Colors.icaWhite)
                }
            }
        }
    }
    // Runs only in camera mode, passing half the screen size with the same padding and offsetY the
    // scan box was laid out with.
    UpdateBarcodeAnalyzerScanBoxSizeLandscape(
        boxWidth, boxHeight, screenWidthHalf, screenHeightHalf, horizontalPadding, offsetY, barcodeAnalyzer, debugActualBarcodeScanArea,
    )
}
