package se.valsanix.mss.ui.payment

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.ui.cart.AllArticlesScannedOkDialog
import se.valsanix.mss.ui.common.ICAErrorDialog
import se.valsanix.mss.ui.common.IcaDialog
import se.valsanix.mss.ui.common.IcaErrorDialogEvent
import se.valsanix.mss.ui.common.IcaFullScreenOverlay
import se.valsanix.mss.ui.common.IcaReceiptOverview
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanel
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius
import se.valsanix.mss.ui.utils.ifFalseThen

@Suppress("CyclomaticComplexMethod")
@Composable
fun DiscountsAndBonusesScreen(
    viewModel: DiscountsAndBonusesScreenViewModel,
    onNavigate: (NavRoute) -> Unit,
    onNavigateToContactStoreStaff: (StaffContact) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scaffoldState = rememberScaffoldState()
    val bottomSheetState = rememberBottomSheetScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    // Each suspending handler below (snackbar, sheet animation) holds up the next event until it
    // finishes. For example, a navigation event sent right after ShowSnackBar runs only once that
    // snackbar is dismissed.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is DiscountsAndBonusesScreenUiEvent.NavigateTo -> onNavigate(event.route)
                // The BackHandler below is always enabled and intercepts system back, so this
                // event is the only route to the caller's back handling.
                DiscountsAndBonusesScreenUiEvent.NavBack -> onBackPressed()
                is DiscountsAndBonusesScreenUiEvent.NavigateToContactStaff ->
                    onNavigateToContactStoreStaff(event.staffContact)
                is DiscountsAndBonusesScreenUiEvent.ShowSnackBar -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out.
                    scaffoldState.snackbarHostState.showSnackbar(event.message.asString())
                }
                is DiscountsAndBonusesScreenUiEvent.ShowReceiptOverview -> {
                    // The state check skips a redundant animation when the sheet is already open,
                    // so repeated show events cost nothing.
                    if (!bottomSheetState.bottomSheetState.isExpanded) {
                        bottomSheetState.bottomSheetState.animateTo(BottomSheetValue.Expanded)
                    }
                }
                DiscountsAndBonusesScreenUiEvent.HideReceiptOverview -> {
                    // Collapsing only when expanded keeps HideReceiptOverview a no-op if the sheet
                    // is already hidden.
                    if (bottomSheetState.bottomSheetState.isExpanded) {
                        bottomSheetState.bottomSheetState.animateTo(
                            BottomSheetValue.Collapsed,
                            animationSpec = spring(
                                dampingRatio = Spring.DampingRatioLowBouncy,
                                stiffness = Spring.StiffnessLow,
                            ),
                        )
                    }
                }
            }
        }
    }
    // Back presses are resolved in a fixed priority order. Only the first matching state is
    // handled, so reordering changes which layer closes first.
    BackHandler(
        enabled = true,
        onBack = {
            when {
                // The dev panel sits on top of everything, so it closes before any other back
                // action.
                viewModel.showDevSettingsPanel -> viewModel.toggleDevSettingsPanel()
                // An open receipt sheet is closed through the view model rather than directly, so
                // the view model decides when to send HideReceiptOverview.
                bottomSheetState.bottomSheetState.isExpanded ->
                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnReceiptClose)
                // Back is ignored while a request is in flight, matching the full-screen overlay
                // drawn below.
                viewModel.pendingRequest -> return@BackHandler
                // While the cancel-purchase dialog is open, back acts like its "No" button.
                viewModel.isCancelPaymentFlowPending -> viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnCancelPaymentCancelledClick)
                else -> viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnBackClick)
            }
        },
    )

    // Children of this Box are drawn in declaration order. Each later overlay, dialog or panel
    // appears above the ones before it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LocalIcaColors.current.surfaceDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        // The receipt sheet takes 75% of the screen height. For example, an 800dp screen gives a
        // 600dp sheet.
        val bottomSheetHeight = LocalConfiguration.current.screenHeightDp.dp * 0.75f
        // With a peek height of 0 the collapsed sheet is fully hidden. It appears only through
        // ShowReceiptOverview.
        BottomSheetScaffold(
            sheetContent = {
                viewModel.currentReceipt?.let {
                    // The sheet stays empty while there is no current receipt. Only activated
                    // discounts are listed, and a null list is shown as empty.
                    IcaReceiptOverview(
                        receipt = it,
                        activeBulkDiscounts = viewModel.bulkItems?.filter { discount -> discount.status == DiscountStatus.Activated } ?: emptyList(),
                        activeBonusDiscounts = viewModel.bonusItems?.filter { discount -> discount.status == DiscountStatus.Activated } ?: emptyList(),
                        totalDiscount = viewModel.currentTotals.discountAmount,
                        unpaidAmount = viewModel.currentTotals.amountDue,
                        onBackClick = { viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnReceiptClose) },
                        modifier = Modifier
                            .height(bottomSheetHeight)
                            .fillMaxWidth(),
                    )
                }
            },
            sheetShape = RoundedCornerShape(topStart = bottomSheetCornerRadius, topEnd = bottomSheetCornerRadius),
            sheetPeekHeight = 0.dp,
            modifier = Modifier.statusBarsPadding(),
            scaffoldState = bottomSheetState,
            content = {
                Scaffold(
                    modifier = Modifier.statusBarsPadding(),
                    scaffoldState = scaffoldState,
                    topBar = { DiscountsAndBonusesScreenTopBar(viewModel) },
                ) { DiscountsAndBonusesScreenContent(viewModel) }
                AnimatedVisibility(
                    visible = bottomSheetState.bottomSheetState.isExpanded,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The handle is shown only while the sheet is expanded, fading with it.
                    BottomSheetHandle(coroutineScope, bottomSheetState)
                }
            },
        )
        // This overlay is declared after the scaffold so it covers the screen while a request is
        // pending. The dialogs below still draw above it.
        if (viewModel.pendingRequest) {
            IcaFullScreenOverlay(Modifier.fillMaxSize())
        }

        AnimatedVisibility(
            visible = viewModel.isCancelPaymentFlowPending,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            IcaDialog(
                title = stringResource(R.string.cancel_purchase),
                body = viewModel.zeroFrictionConfiguration.isAbortPurchaseEnabledForCurrentStore.ifFalseThen {
                    stringResource(R.string.cancel_purchase_text)
                },
                confirmButtonText = stringResource(R.string.cancel_purchase_yes).uppercase(),
                cancelButtonText = stringResource(R.string.no).uppercase(),
                onClickCancel = { viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnCancelPaymentCancelledClick) },
                onClickConfirm = { viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnCancelPaymentConfirmedClick) },
            )
        }
        // The dialog stays visible for as long as pendingErrorEvent is non-null. Each button press
        // is turned into a view-model event that is expected to clear it.
        viewModel.pendingErrorEvent?.let { error ->
            ICAErrorDialog(
                buttons = {
                    ErrorDialogButtons(
                        reason = error.reason,
                        onEvent = {
                            when (it) {
                                // Plain dismiss is kept apart from the optional-discount and
                                // try-again dismissals, which share a separate event.
                                IcaErrorDialogEvent.OnDismissClick -> {
                                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnErrorDialogDismiss)
                                }

                                // OnTryAgainClick comes from PaymentScanErrorReason dialogs (see
                                // dismissFunction in ErrorDialogButtons), so scan errors end up
                                // here too.
                                IcaErrorDialogEvent.OnOptionalDiscountErrorDismissClick,
                                IcaErrorDialogEvent.OnTryAgainClick,
                                -> {
                                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnOptionalDiscountErrorDialogDismiss)
                                }

                                IcaErrorDialogEvent.OnContactStoreStaffClick -> viewModel.onEvent(
                                    DiscountsAndBonusesScreenEvent.OnErrorContactStoreStaff,
                                )

                                IcaErrorDialogEvent.OnProgressToPaymentClick -> viewModel.onEvent(
                                    DiscountsAndBonusesScreenEvent.OnErrorProgressToPayment,
                                )
                            }
                        },
                    )
                },
                title = error.title.asString(),
                text = error.text.asString(),
            )
        }

        // This dialog offers only dismissal, and dismissing it ends the trip session.
        if (viewModel.tripResetDueToInactivity) {
            ICAErrorDialog(
                title = stringResource(R.string.trip_reset_due_to_inactivity_title),
                text = stringResource(R.string.trip_reset_due_to_inactivity),
                onDismiss = { viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnTripSessionEnded) },
            )
        }

        // The dev panel is declared after every dialog so it draws above all of them.
        AnimatedVisibility(
            visible = viewModel.showDevSettingsPanel,
            modifier = Modifier.navigationBarsPadding(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            IcaDevSettingsPanel(
                viewModel,
                Modifier
                    .systemBarsPadding()
                    .padding(
                        start = 10.dp,
                        top = 50.dp,
                        end = 10.dp,
                    ),
                Modifier.fillMaxSize(),
                onDismiss = {
                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnDevSettingsClosed)
                },
            )
        }
        if (viewModel.isScannedOkDialogPending) {
            AllArticlesScannedOkDialog(
                onClickYes = {
                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnScannedOkYesClick)
                },
                onClickNo = {
                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnScannedOkNoClick)
                },
            )
        }
    }
}

/**
 * reason is typed Any, so every branch is a runtime type check. Unknown types fall through to the
 * single dismiss button.
 */
@Composable
fun ErrorDialogButtons(
    reason: Any,
    onEvent: (IcaErrorDialogEvent) -> Unit,
) {
    // Scan errors dismiss via OnTryAgainClick, and every other reason uses OnDismissClick. This
    // decides which view-model event a dismissal sends.
    val dismissFunction = if (reason is PaymentScanErrorReason) {
        IcaErrorDialogEvent.OnTryAgainClick
    } else {
        IcaErrorDialogEvent.OnDismissClick
    }
    when (reason) {
        is PaymentErrorDialogReason.AmountAsPaid -> IcaErrorDialogButtonGroups(
            primaryButton = IcaDialogButton.Large(
                text = stringResource(R.string.mss_payment_continue_to_pay),
                onClick = { onEvent(dismissFunction) },
                colors = IcaButtonColors.buttonColors(
                    containerColor = LocalIcaColors.current.surfaceInteractive,
                    contentColor = LocalIcaColors.current.surfaceInteractiveContrast,
                ),
            ),
            secondaryButton = IcaDialogButton.Large(
                text = stringResource(R.string.mss_payment_contact_store_staff),
                onClick = { onEvent(IcaErrorDialogEvent.OnContactStoreStaffClick) },
                colors = IcaButtonColors.secondaryButtonColors().copy(border = BorderStroke(1.dp, LocalIcaColors.current.surfacePrimary)),
            ),
        )

        is PaymentErrorDialogReason.RequiredDiscount -> {
            // Here contact-staff is the primary action. "Back to scan" sends
            // OnProgressToPaymentClick, not a dismiss event.
            IcaErrorDialogButtonGroups(
                primaryButton = IcaDialogButton.Large(
                    text = stringResource(R.string.mss_discounts_and_bonuses_contact_store_staff),
                    onClick = { onEvent(IcaErrorDialogEvent.OnContactStoreStaffClick) },
                ),
                secondaryButton = IcaDialogButton.Large(
                    text = stringResource(R.string.mss_payment_back_to_scan),
                    onClick = { onEvent(IcaErrorDialogEvent.OnProgressToPaymentClick) },
                    colors = IcaButtonColors.buttonColors(
                        containerColor = LocalIcaColors.current.surfaceInteractive,
                        contentColor = LocalIcaColors.current.surfaceInteractiveContrast,
                    ),
                ),
            )
        }

        is OptionalDiscountErrorReason -> {
            // Two separate groups stack the contact-staff button above the back-to-scan button.
            IcaDialogButtonGroup(
                IcaDialogButton.Small(
                    text = stringResource(R.string.mss_payment_contact_store_staff),
                    onClick = { onEvent(IcaErrorDialogEvent.OnContactStoreStaffClick) },
                ),
            )
            // This dismissal uses dismissFunction, so it sends OnDismissClick unless the reason is
            // also a PaymentScanErrorReason.
            IcaDialogButtonGroup(
                IcaDialogButton.Small(
                    text = stringResource(R.string.mss_payment_back_to_scan),
                    onClick = { onEvent(dismissFunction) },
                    colors = IcaButtonColors.tertiaryButtonColors(),
                ),
            )
        }

        else -> IcaErrorDialogButton(
            buttonText = stringResource(R.string.mss_dismiss_sheet_desc),
            insideParentDialog = false,
            onDismiss = { action -> onEvent(dismissFunction) },
        )
    }
}
