/*
 * Builds the payment screen where the shopper reviews discounts and bonuses, and the list, card
 * and panel composables it is made from. DiscountsAndBonusesScreen reads all of its state from its
 * view model and sends user actions back as DiscountsAndBonusesScreenEvent values. An event flow
 * from the view model drives navigation, snackbars and the receipt bottom sheet. Discounts and
 * Bonuses put a header placeholder ahead of their items in a lazy list and pin a totals panel with
 * a continue button beneath it. DiscountItem and BonusItem each draw one selectable card, and
 * getAdditionalText turns the card's expiry date into a label that counts down the days.
 * LeavePaymentPanel is a separate confirmation panel drawn over a dimmed backdrop.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.ui.platform.LocalContext
import se.valsanix.mss.ui.preview.bulkdiscount.discount1Mock
import se.valsanix.mss.ui.preview.bulkdiscount.discount2Mock
import se.valsanix.mss.ui.common.MssPreview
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
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.remember
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.tooling.preview.Preview
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.models.HeaderItemPlaceholder
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.ui.theme.defaultListItemSpacing
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Surface
import se.valsanix.mss.ui.common.IcaInfo
import se.valsanix.mss.ui.common.IcaInfoType
import se.valsanix.mss.ui.common.IcaTotalPanel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import se.valsanix.mss.models.discount.getValue
import se.valsanix.mss.ui.theme.roundedCornerShapes
import androidx.compose.ui.unit.sp
import se.valsanix.common.ui.theme.IcaTypography as icaTypography
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import java.util.Locale
import se.valsanix.mss.ui.common.noRippleClickable
import se.valsanix.mss.ui.theme.dialogCornerRadius

/**
 * Hosts the screen in a Box whose later children draw over earlier ones. The bottom-sheet scaffold
 * with the main content comes first, then the busy overlay, the cancel-purchase dialog, the error
 * dialogs, the dev settings panel and finally the scanned-OK dialog. Each layer shows only while
 * its view-model flag or value says so. Every button reports back through viewModel.onEvent and
 * changes no state here.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
fun DiscountsAndBonusesScreen(
    viewModel: DiscountsAndBonusesScreenViewModel,
    onNavigate: (NavRoute) -> Unit,
    onNavigateToContactStoreStaff: (StaffContact) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the snackbar host for the inner Scaffold; the bottom sheet has its own scaffold state
    // on the next line.
    val scaffoldState = rememberScaffoldState()
    // The event collector, the back handler, the sheet scaffold and the fade overlay all share
    // this sheet state, so they agree on whether the receipt is open.
    val bottomSheetState = rememberBottomSheetScaffoldState()
    // This scope is cancelled when the screen leaves the composition; it is passed to the overlay
    // content further down.
    val coroutineScope = rememberCoroutineScope()
    // Captured during composition so that the snackbar text can be resolved from a resource inside
    // the coroutine, where composition locals can't be read.
    val context = LocalContext.current

    // Keyed on Unit, so one collector runs for as long as the screen is composed and is not
    // restarted on recomposition. Events are handled one at a time. showSnackbar, expand and
    // collapse all suspend, so a later event such as a navigation waits until the snackbar is gone
    // or the sheet animation has ended.
    LaunchedEffect(Unit) {
        viewModel.screenEvent.collect { event ->
            when (event) {
                is DiscountsAndBonusesScreenUiEvent.NavigateTo -> onNavigate(event.route)
                // NavBack calls the host's onBackPressed directly and does not pass through the
                // BackHandler below.
                DiscountsAndBonusesScreenUiEvent.NavBack -> onBackPressed()
                is DiscountsAndBonusesScreenUiEvent.NavigateToContactStaff ->
                    onNavigateToContactStoreStaff(event.staffContact)
                is DiscountsAndBonusesScreenUiEvent.ShowSnackBar -> {
                    // The message is resolved with the captured context; the call returns only
                    // once the snackbar has been dismissed or has timed out.
                    scaffoldState.snackbarHostState.showSnackbar(event.message.asString(context))
                }
                is DiscountsAndBonusesScreenUiEvent.ShowReceiptOverview -> {
                    // The isExpanded checks mean a repeated show while the sheet is open, or a
                    // hide while it is closed, starts no animation.
                    if (!bottomSheetState.bottomSheetState.isExpanded) {
                        bottomSheetState.bottomSheetState.expand()
                    }
                }
                // Collapsing goes to the zero peek height set below, which takes the sheet fully
                // off screen.
                DiscountsAndBonusesScreenUiEvent.HideReceiptOverview -> {
                    if (bottomSheetState.bottomSheetState.isExpanded) {
                        bottomSheetState.bottomSheetState.collapse()
                    }
                }
            }
        }
    }
    // Always enabled, so system back never reaches outer handlers while this screen is shown. The
    // when takes the first matching case in priority order. For example, with the receipt open and
    // a request pending, back closes the receipt, because the sheet check comes before the
    // pending-request check.
    BackHandler(
        enabled = true,
        onBack = {
            when {
                // The dev panel is toggled directly on the view model, ahead of every other case.
                viewModel.showDevSettingsPanel -> viewModel.toggleDevSettingsPanel()
                bottomSheetState.bottomSheetState.isExpanded ->
                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnReceiptClose)
                // While a request is in flight and neither the dev panel nor the sheet is open,
                // back does nothing.
                viewModel.pendingRequest -> return@BackHandler
                // While the cancel-purchase dialog is up, back acts like its negative button and
                // dismisses the dialog.
                viewModel.isCancelPaymentFlowPending -> viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnCancelPaymentCancelledClick)
                else -> viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnBackClick)
            }
        },
    )

    // Fills the screen with the surface colour; TopStart alignment places any layer that doesn't
    // fill the Box in the top-left corner.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LocalIcaColors.current.surfaceDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        // Three quarters of the screen height, e.g. 600 dp on an 800 dp tall screen; this fixes
        // the height of the receipt sheet.
        val bottomSheetHeight = LocalConfiguration.current.screenHeightDp.dp * 0.75f
        // A peek height of 0 hides the collapsed sheet completely; it opens through the expand
        // call made for the show-receipt event.
        BottomSheetScaffold(
            sheetContent = {
                viewModel.currentReceipt?.let {
                    // Only Activated discounts and bonuses go into the receipt, and a null list
                    // becomes empty, so the overview never receives null.
                    IcaReceiptOverview(
                        currentReceipt = it,
                        bulkItems = viewModel.bulkItems?.filter { discount -> discount.status == DiscountStatus.Activated } ?: emptyList(),
                        bonusItems = viewModel.bonusItems?.filter { discount -> discount.status == DiscountStatus.Activated } ?: emptyList(),
                        totalDiscount = viewModel.currentTotals.discountAmount,
                        toPay = viewModel.currentTotals.amountDue,
                        onCloseClick = { viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnReceiptClose) },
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
                    topBar = { DiscountsAndBonusesTopBar(viewModel)() },
                ) { DiscountsAndBonusesContent(viewModel)(it) }
                AnimatedVisibility(
                    visible = bottomSheetState.bottomSheetState.isExpanded,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Fades in and out together with the sheet and covers the main content while
                    // the receipt is open; it receives the coroutine scope and the sheet state.
                    with(FullScreenOverlayContent(coroutineScope, bottomSheetState)) { invoke() }
                }
            },
        )
        // Drawn after the scaffold, so it covers the screen content for as long as a request is
        // pending; in that state the back handler also ignores back unless the dev panel or the
        // sheet is open.
        if (viewModel.pendingRequest) {
            IcaFullScreenOverlay(Modifier.fillMaxSize())
        }

        // Shown while the cancel flow is pending; the positive and negative buttons send separate
        // confirm and cancel events, and the cancel event is the same one the back handler sends.
        AnimatedVisibility(
            visible = viewModel.isCancelPaymentFlowPending,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            IcaDialog(
                title = stringResource(R.string.cancel_purchase),
                message = viewModel.zeroFrictionConfiguration.isAbortPurchaseEnabledForCurrentStore().ifFalseThen {
                    stringResource(R.string.cancel_purchase_text)
                },
                positiveButtonText = stringResource(R.string.cancel_purchase_yes).uppercase(),
                negativeButtonText = stringResource(R.string.no).uppercase(),
                onNegativeButtonClick = { viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnCancelPaymentCancelledClick) },
                onPositiveButtonClick = { viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnCancelPaymentConfirmedClick) },
            )
        }
        // Shown whenever the view model holds a pending error. error.reason decides which buttons
        // appear, and each button's dialog event maps to exactly one screen event here.
        viewModel.pendingErrorEvent?.let { error ->
            ICAErrorDialog(
                confirmButton = {
                    ErrorDialogButtons(
                        reason = error.reason,
                        onEvent = {
                            when (it) {
                                // The OK button for network failures arrives here and clears the
                                // error through OnErrorDialogDismiss.
                                IcaErrorDialogEvent.OnDismissClick -> {
                                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnErrorDialogDismiss)
                                }

                                // Dismissing an activation error and tapping try again send the
                                // same screen event, so the view model cannot tell the two apart.
                                IcaErrorDialogEvent.OnOptionalDiscountErrorDismissClick,
                                IcaErrorDialogEvent.OnTryAgainClick,
                                -> {
                                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnOptionalDiscountErrorDialogDismiss)
                                }

                                // The contact and proceed-to-payment events are emitted only by
                                // the discount-recovery branch of ErrorDialogButtons.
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

        // Shown while the inactivity flag holds; its single button sends OnTripSessionEnded.
        if (viewModel.tripResetDueToInactivity) {
            ICAErrorDialog(
                title = stringResource(R.string.trip_reset_due_to_inactivity_title),
                text = stringResource(R.string.trip_reset_due_to_inactivity),
                onClick = { viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnTripSessionEnded) },
            )
        }

        // Closing from the panel sends OnDevSettingsClosed, whereas back closes it through
        // toggleDevSettingsPanel.
        AnimatedVisibility(
            visible = viewModel.showDevSettingsPanel,
            modifier = Modifier.navigationBarsPadding(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Receives the view model itself, a modifier with system-bar insets and fixed padding,
            // and a full-size modifier as its second and third arguments.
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
                onCloseClicked = {
                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnDevSettingsClosed)
                },
            )
        }
        // Last child of the Box, so it draws above everything else while pending; the yes and no
        // buttons each send their own event.
        if (viewModel.isScannedOkDialogPending) {
            AllArticlesScannedOkDialog(
                onYes = {
                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnScannedOkYesClick)
                },
                onNo = {
                    viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnScannedOkNoClick)
                },
            )
        }
    }
}

// Shows the error dialog's action buttons for the given failure reason; other reasons show none.
@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod")
fun ErrorDialogButtons(reason: Any, onEvent: (IcaErrorDialogEvent) -> Unit) {
    val colors: IcaColors = localIcaColors.current

    // The branch is chosen by the runtime class of the reason, which is typed Any; the two
    // activation failures share one branch.
    when (reason) {
        is TripState.PaymentFetchDataFailed.FailedReason.Network -> {
            // Buttons are right-aligned in a full-width column with 16 dp side padding and 12 dp
            // bottom padding; the recovery branch stacks three buttons vertically in the same way.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
                horizontalAlignment = Alignment.End,
            ) {
                // remember(onEvent) reuses the click lambda until a different onEvent is passed,
                // and then builds a new one.
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                    onClick = remember(onEvent) {
                        { onEvent(IcaErrorDialogEvent.OnDismissClick) }
                    },
                ) {
                    // For network failures only OnDismissClick is sent, and the screen turns it
                    // into OnErrorDialogDismiss.
                    Text(
                        text = stringResource(id = R.string.ok_label).uppercase(),
                        style = mssTypography.h6,
                        color = colors.foregroundPrimary,
                    )
                }
            }
        }

        is TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToActivate,
        is TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToDeactivate,
        -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
                horizontalAlignment = Alignment.End,
            ) {
                // This OK sends OnOptionalDiscountErrorDismissClick, which the screen maps to
                // OnOptionalDiscountErrorDialogDismiss rather than to the plain dismiss.
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                    onClick = remember(onEvent) {
                        { onEvent(IcaErrorDialogEvent.OnOptionalDiscountErrorDismissClick) }
                    },
                ) {
                    Text(
                        text = stringResource(id = R.string.ok_label).uppercase(),
                        style = mssTypography.h6,
                        color = colors.foregroundPrimary,
                    )
                }
            }
        }

        is TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToRecoverDiscounts -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
                horizontalAlignment = Alignment.End,
            ) {
                // From top to bottom: try again, proceed to payment and contact store staff; each
                // sends its own dialog event.
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                    onClick = remember(onEvent) {
                        { onEvent(IcaErrorDialogEvent.OnTryAgainClick) }
                    },
                ) {
                    Text(
                        text = stringResource(id = R.string.error_dialog_try_again).uppercase(),
                        style = mssTypography.h6,
                        color = colors.foregroundPrimary,
                    )
                }
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                    onClick = remember(onEvent) {
                        { onEvent(IcaErrorDialogEvent.OnProgressToPaymentClick) }
                    },
                ) {
                    // The label comes from ErrorDialogProgressButtonText(colors), invoked inside
                    // the button's content.
                    with(ErrorDialogProgressButtonText(colors)) { invoke() }
                }
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                    onClick = remember(onEvent) {
                        { onEvent(IcaErrorDialogEvent.OnContactStoreStaffClick) }
                    },
                ) {
                    Text(
                        text = stringResource(id = R.string.error_dialog_contact_store_staff).uppercase(),
                        style = mssTypography.h6,
                        color = colors.foregroundPrimary,
                    )
                }
            }
        }
    }
}

/**
 * A full-height list of discount cards under a header row, with the totals panel fixed below it.
 */
@Composable
@ExperimentalGlideComposeApi
fun Discounts(
    discounts: List<Discount>,
    totals: MssTotals,
    paymentFetchDataFailed: Boolean,
    onEvent: (DiscountsAndBonusesScreenEvent) -> Unit
) {

    val colors = LocalIcaColors.current
    // The header placeholder is shown as the first list row, followed by the discounts
    val allItems: List<Any> = listOf(HeaderItemPlaceholder) + discounts

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault)
    ) {
        // The list takes weight(1f), so it gets all the height the bottom panel leaves; the panel
        // stays pinned at the bottom while the list scrolls.
        Column(modifier = Modifier.fillMaxHeight()) {
            // Rows are addressed by index without keys, so a row's identity follows its position
            // in allItems.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 7.dp, end = 7.dp),
                contentPadding = PaddingValues(bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(defaultListItemSpacing)
            ) {
                // Each row is drawn by DiscountsItemContent: the header first, then the
                // discounts; a failed payment fetch disables them.
                items(allItems.size) { index ->
                    DiscountsItemContent(allItems, paymentFetchDataFailed, onEvent, allItems)(this, index)
                }
            }
            // Exact float equality: the note appears only when amountDue is exactly 0F, and a
            // remaining 0.01 hides it.
            BottomContent(
                showInfo = totals.amountDue == 0F,
                infoText = stringResource(id = R.string.discount_matches_amount_to_pay),
                totals = totals,
                onClick = onEvent
            )
        }
    }
}

/**
 * Preview with two mock discounts and all-zero totals; because amountDue is zero, the info note is
 * shown.
 */
@Preview
@Composable
fun DiscountsPreview() {
    val discounts = listOf(discount1Mock, discount2Mock)
    val totals = MssTotals(0F, 0F, 0F)

    Discounts(
        discounts = discounts,
        totals = totals,
        paymentFetchDataFailed = false,
        onEvent = remember { { } }
    )
}

/**
 * The title is always shown; the description block appears only when its text is non-empty.
 */
@Composable
fun HeaderContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
) {
    val leafColors = localIcaColors.current
    // The column has 8 dp padding on every side, and a 16 dp spacer sits above the title.
    Column(modifier = modifier.padding(8.dp)) {
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = title,
            color = leafColors.foregroundPrimary,
            style = mssTypography.h1,
        )

        // An empty description skips both the spacer and the text, so no gap is left under the
        // title.
        if (description.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = description,
                color = leafColors.foregroundPrimary,
                style = mssTypography.body1,
            )
        }
    }
}

/**
 * Same pattern as Discounts, applied to bonuses and using the bonus info text; here the list and
 * the bottom panel sit directly in the outer column.
 */
@Composable
fun Bonuses(
    bonuses: List<Discount>,
    totals: MssTotals,
    paymentFetchDataFailed: Boolean,
    onEvent: (DiscountsAndBonusesScreenEvent) -> Unit,
) {
    val leafColors = localIcaColors.current

    // The header is rendered as the first entry of the list.
    val itemsWithHeader = mutableListOf<Any>().apply {
        // Because the placeholder comes first, index 0 is always the header and bonus i lands at
        // index i + 1.
        add(HeaderItemPlaceholder)
        addAll(bonuses)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(leafColors.backgroundDefault),
    ) {
        // weight(1f) lets the list fill whatever height the bottom panel leaves.
        LazyColumn(
            modifier = Modifier.weight(1f)
                .padding(start = 7.dp, end = 7.dp),
            verticalArrangement = Arrangement.spacedBy(defaultListItemSpacing),
            contentPadding = PaddingValues(bottom = 12.dp),
        ) {
            // Each row is drawn by BonusesItemContent: the header first, then the bonuses; a
            // failed payment fetch disables them.
            items(itemsWithHeader.size) { index ->
                BonusesItemContent(itemsWithHeader, paymentFetchDataFailed, onEvent, itemsWithHeader)(this, index)
            }
        }

        // Same exact-zero check as in Discounts, with the bonus version of the info text.
        BottomContent(
            showInfo = totals.amountDue == 0f,
            infoText = stringResource(R.string.bonus_matches_amount_to_pay),
            totals = totals,
            onClick = onEvent,
        )
    }
}

/**
 * Elevated bottom panel holding an optional info note, the discount and total sums, and the
 * continue panel; events from the continue panel go straight to onClick.
 */
@Composable
fun BottomContent(
    modifier: Modifier = Modifier,
    showInfo: Boolean,
    infoText: String,
    totals: MssTotals,
    onClick: (DiscountsAndBonusesScreenEvent) -> Unit
) {
    val colors = LocalIcaColors.current
    // The 8 dp elevation casts a shadow that separates the panel from the list above it.
    Surface(elevation = 8.dp, modifier = modifier) {
        Column(
            modifier = Modifier.background(colors.surfaceDefault),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The note has 16 dp padding on top and on both sides and none below, so it sits
            // directly above the totals.
            if (showInfo) {
                IcaInfo(
                    modifier = Modifier
                        .padding(
                            top = 16.dp,
                        )
                        .padding(horizontal = 16.dp),
                    infoType = IcaInfoType.Notification,
                    text = infoText,
                )
            }
            // totals.discountAmount and totals.amountDue are passed to the panel unchanged.
            IcaTotalPanel(
                discount = totals.discountAmount,
                total = totals.amountDue
            )
            // Always passes true as the first argument; the preview below passes false.
            ContinueButtonPanel(true, onClick)
        }
    }
}

/**
 * Previews only the continue panel, with false as its first argument and a no-op click.
 */
@MssPreview
@Composable
fun UseDiscountsAndBonusPreview() {
    ContinueButtonPanel(false, {})
}

/**
 * Renders the discounts as DiscountItem cards in list order and derives each card's checkbox and
 * enabled state from its status.
 */
@Composable
private fun DiscountItemsList(
    discountList: List<Discount>,
    allDiscounts: List<Discount>,
    onClicked: (String) -> Unit
) {
    // Activated shows a checked box, NonSelectable gives a disabled and dimmed card, and any other
    // status gives an enabled card with an unchecked box.
    discountList.forEachIndexed { index, item ->
        val isSelected = item.status == DiscountStatus.Activated

        // Every card except the last gets 8 dp of bottom padding; with three cards that makes two
        // 8 dp gaps and nothing after the last one.
        DiscountItem(
            item = item,
            isSelected = isSelected,
            isUnavailable = item.status == DiscountStatus.NonSelectable,
            modifier =
                Modifier.padding(bottom = if (index == discountList.lastIndex) 0.dp else 8.dp),
            onClicked = onClicked
        )
    }
}

// Draws one discount card: its selectable frame, the bulk badge images,
// the discount value text, the name, the description and the checkbox.
@Composable
fun DiscountItem(
    item: Discount,
    isSelected: Boolean,
    isUnavailable: Boolean,
    modifier: Modifier = Modifier,
    onClicked: (String) -> Unit
) {
    val colors = localIcaColors.current
    // enabled = !isUnavailable blocks clicks on unavailable cards; a click reports only the
    // discount id.
    Card(
        modifier = modifier.fillMaxWidth(),
        onClick = { onClicked(item.id) },
        enabled = !isUnavailable,
        shape = roundedCornerShapes.small,
        backgroundColor = colors.surfaceDefault
    ) {
        Box {
            Row(modifier = Modifier.padding(16.dp)) {
                // The badge images overlap inside this Box: first the generic offer image, then
                // the splash with the value text offset past its bottom-end corner, then a 42 dp
                // image anchored to the same corner.
                Box(modifier = Modifier.padding(end = 24.dp, bottom = 2.dp)) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_generic_bulk_offer),
                        contentDescription = null,
                        modifier = Modifier.width(72.dp).height(97.dp)
                    )
                    Box(
                        modifier = Modifier.align(Alignment.BottomEnd).offset(x = 15.dp, y = (-4).dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_bulk_discount_splash),
                            contentDescription = null,
                            modifier = Modifier.width(68.dp).height(65.dp)
                        )
                        // Amount-type discounts use the kr format string and every other type the
                        // plain discount format; both get item.value as the argument.
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text =
                                stringResource(
                                    id =
                                        if (item.type == DiscountType.Amount)
                                            R.string.discount_kr_format
                                        else R.string.discount_format,
                                    item.value
                                ),
                            color = colors.brandICAStammisRed,
                            fontWeight = FontWeight.Black,
                            style = mssTypography.h1
                        )
                    }
                    Image(
                        painter = painterResource(id = R.drawable.ic_stammis_for_dig),
                        contentDescription = null,
                        modifier =
                            Modifier.width(42.dp)
                                .align(Alignment.BottomEnd)
                                .offset(x = 3.dp, y = 1.dp)
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
                Column(
                    modifier = Modifier.align(Alignment.CenterVertically).weight(1f).padding(end = 12.dp)
                ) {
                    Text(
                        text = item.name,
                        color = colors.foregroundPrimary,
                        style = mssTypography.h2
                    )

                    Spacer(Modifier.height(2.dp))

                    // A minimum of exactly zero gives only the value and "rabatt". Otherwise the
                    // minimum is appended, rounded by %.0f to a whole number, so 149.6 becomes
                    // "150". The words are fixed Swedish, and the number uses the default locale.
                    val description =
                        if (item.minimumRequiredTransactionAmount == 0f)
                            "${item.getValue()} rabatt. "
                        else
                            "${item.getValue()} rabatt när du handlar för minst ${
                                String.format(
                                    "%.0f",
                                    item.minimumRequiredTransactionAmount
                                )
                            } kr. "

                    Text(
                        text = description,
                        color = colors.foregroundPrimary,
                        style = mssTypography.body1
                    )

                    // The expiry line appears only when expireDateFormatted is non-null, which
                    // getAdditionalText needs because it dereferences the value with !!.
                    if (item.expireDateFormatted != null) {

                        Spacer(modifier = Modifier.height(4.dp))

                        val additionalText = getAdditionalText(item)

                        Text(
                            text = additionalText,
                            color = colors.foregroundSecondary,
                            style = mssTypography.body2
                        )
                    }
                }
                // Selection is checked first, so a card that is both selected and unavailable
                // shows the checked box.
                val icon =
                    when {
                        isSelected -> painterResource(id = R.drawable.ic_checkbox_checked)
                        isUnavailable -> painterResource(id = R.drawable.ic_checkbox_disabled)
                        else -> painterResource(id = R.drawable.ic_checkbox_unchecked)
                    }
                Image(
                    modifier = Modifier.size(22.dp).align(Alignment.CenterVertically),
                    painter = icon,
                    contentDescription = null
                )
            }
            // Drawn after the Row in the same Box and sized with matchParentSize, this layer of
            // the card colour at 40% opacity fades the whole card content.
            if (isUnavailable)
                Box(
                    modifier =
                        Modifier.matchParentSize()
                            .background(
                                colors.surfaceDefault.copy(alpha = 0.4f)
                            )
                )
        }
    }
}

/**
 * Builds the expiry label from the number of whole days between today and the expiry date.
 */
@Composable
fun getAdditionalText(item: Discount): String {

    var finalText = ""

    // Uses the system clock and the default time zone, so the label changes at local midnight.
    val today = LocalDate.now()
    // The mapper formats the expiry date as ISO_LOCAL_DATE ("2022-12-31").
    val dateFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    // The caller checks expireDateFormatted for null first, so the !! holds there; from any other
    // caller a null throws.
    val expireDate = item.expireDateFormatted!!.split(" ")[0]
    // expireDate is the text before the first space of expireDateFormatted; parse throws
    // DateTimeParseException if it is not an ISO date, and nothing here catches the exception.
    val expireDateConverted: LocalDate = LocalDate.parse(expireDate, dateFormatter)

    // Both ends are zone-less midnights, so the Duration is a whole number of days; a date
    // expiring tomorrow gives 1.
    val daysRemaining = Duration.between(today.atStartOfDay(), expireDateConverted.atStartOfDay()).toDays()

    // 0 gives the last-day text, 1 the tomorrow text, and 2 or 3 a count of days. More than 3 days
    // ahead within the current year gives a day-and-month date, and anything else gives a full
    // date with the year. A negative count, meaning a past date, and a date more than 3 days ahead
    // but in a later year both land in the last branch.
    finalText += if (daysRemaining == 0L) {
        "Sista dagen"
    } else if (daysRemaining == 1L) {
        "Går ut imorgon"
    } else if (daysRemaining in 2..3) {
        "Går ut om $daysRemaining dagar"
    } else if (daysRemaining > 3 && today.year == expireDateConverted.year) {
        // The MMMM pattern uses the default locale, so the month name follows the device language
        // while the words around it stay Swedish.
        val expireDateFormattedText = expireDateConverted.format(DateTimeFormatter.ofPattern("dd MMMM"))
        "Gäller t.o.m. $expireDateFormattedText"
    } else {
        // For example, an expiry five days ahead that falls after New Year shows the day, the
        // month and the year.
        val expireDateFormattedText = expireDateConverted.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
        "Gäller t.o.m. $expireDateFormattedText"
    }

    return finalText
}

/**
 * Bonus card showing the value over a background image, the name, an optional expiry line and a
 * checkbox. The body runs inside with(LocalIcaColors.current), so names such as surfaceDefault and
 * foregroundPrimary resolve on the theme colours.
 */
@Composable
fun BonusItem(
    item: Discount,
    isSelected: Boolean,
    isUnavailable: Boolean,
    modifier: Modifier = Modifier,
    onClicked: (id: String) -> Unit
) = with(LocalIcaColors.current) {
    // As with discounts, unavailable cards are disabled, and a click passes only the id.
    Card(
        onClick = { onClicked(item.id) },
        modifier = modifier.fillMaxWidth(),
        enabled = !isUnavailable,
        shape = roundedCornerShapes.small,
        backgroundColor = surfaceDefault
    ) {
        Box {
            Row(
                modifier = Modifier
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_bonus_pond),
                        contentDescription = null,
                        modifier = Modifier
                            .width(84.dp)
                            .height(62.dp)
                    )
                    // The value text is centred over the 84 by 62 dp image.
                    ValueText(
                        value = item.value,
                        Modifier
                            .align(Alignment.Center)
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically).weight(1f)
                        .padding(end = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.name,
                        style = mssTypography.h2,
                        color = foregroundPrimary
                    )
                    // Same null guard as in DiscountItem, which getAdditionalText's !! relies on.
                    item.expireDateFormatted?.let {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = getAdditionalText(item),
                            style = mssTypography.body2,
                            color = foregroundSecondary
                        )
                    }
                }
                // Checked wins over disabled when both flags are set.
                val painter = when {
                    isSelected -> painterResource(id = R.drawable.ic_checkbox_checked)
                    isUnavailable -> painterResource(id = R.drawable.ic_checkbox_disabled)
                    else -> painterResource(id = R.drawable.ic_checkbox_unchecked)
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(22.dp)
                        .align(Alignment.CenterVertically)
                )
            }

            // Dims the whole card when the bonus can't be picked
            if (isUnavailable) {
                Box(
                    modifier = Modifier.matchParentSize().background(
                        color = surfaceDefault.copy(alpha = 0.4f)
                    )
                )
            }
        }
    }
}

/**
 * Passes only the discount's id to the overlay callback.
 */
private fun bonusItemLambda(
    onShowBonusDetailOverlay: (id: String) -> Unit,
    discount: Discount,
) {
    onShowBonusDetailOverlay(discount.id)
}

// Formatted bonus amount followed by a smaller, slightly lowered "kr" label.
@Composable
fun ValueText(value: Float, modifier: Modifier = Modifier) {
    val colors = localIcaColors.current

    // How the number is formatted is set by the bonus_format string resource, which receives the
    // raw float.
    val formatText = stringResource(R.string.bonus_format, value)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = formatText,
            color = colors.brandICAStammisRed,
            fontSize = 32.sp,
            style = icaTypography.h1,
            fontWeight = FontWeight.Black
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            modifier = Modifier.offset(y = 4.dp),
            text = "kr",
            color = colors.brandICAStammisRed,
            fontSize = 20.sp,
            style = icaTypography.h1,
            fontWeight = FontWeight.Black
        )
    }
}

// Dialog panel with a title, body text and two text buttons, shown over a dimmed background.
@Composable
fun LeavePaymentPanel(
    modifier: Modifier = Modifier,
    columnModifier: Modifier = Modifier,
    onCancelClicked: () -> Unit = {},
    onLeaveClicked: () -> Unit = {}
) {
    val colors = LocalIcaColors.current
    // Tapping outside the dialog behaves as cancel.
    Box(
        modifier
            .background(color = Color(0x80000000))
            .noRippleClickable { onCancelClicked() }
    ) {
        // columnModifier lets the caller position the arrow and the panel; by default they sit at
        // the top start of the backdrop.
        Column(columnModifier) {
            // Rotated square drawn as the panel's pointer arrow.
            Box(
                modifier = Modifier
                    .width(15.dp)
                    .height(15.dp)
                    .offset(x = 11.dp, y = 11.dp)
                    .rotate(45f)
                    .background(colors.surfaceElevatedDefault)
            )
            // Its empty noRippleClickable consumes taps on the panel, so they don't reach the
            // backdrop's cancel handler.
            Column(
                Modifier
                    .clip(RoundedCornerShape(dialogCornerRadius))
                    .background(colors.surfaceElevatedDefault)
                    .noRippleClickable { }
                    .padding(start = 16.dp, end = 8.dp, top = 16.dp, bottom = 4.dp),
            ) {
                Text(
                    text = stringResource(R.string.leave_payment_title),
                    fontSize = 17.sp,
                    style = mssTypography.h4,
                    color = colors.foregroundPrimary,
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(id = R.string.leave_payment_text),
                    modifier = Modifier.padding(end = 8.dp),
                    color = colors.foregroundPrimary,
                    style = mssTypography.body1,
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The buttons sit at the end of the panel. The first, with the okay-action text,
                // calls onCancelClicked, the same as tapping the backdrop; the second, with the
                // cancel-action text, calls onLeaveClicked.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.align(Alignment.End),
                ) {
                    // Labels are uppercased with Locale.ROOT, so their casing does not depend on
                    // the device locale.
                    TextButton(
                        onClick = onCancelClicked,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = colors.backgroundOverlay,
                        ),
                        content = {
                            Text(
                                text = stringResource(id = R.string.leave_payment_okay_action).uppercase(
                                    Locale.ROOT,
                                ),
                                color = colors.linkPrimaryDefault,
                                style = mssTypography.h6,
                            )
                        },
                    )
                    Spacer(Modifier.width(12.dp))
                    TextButton(
                        onClick = onLeaveClicked,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = colors.backgroundOverlay,
                        ),
                    ) {
                        Text(
                            text = stringResource(id = R.string.leave_payment_cancel_action).uppercase(
                                Locale.ROOT,
                            ),
                            color = colors.linkPrimaryDefault,
                            style = mssTypography.h6,
                        )
                    }
                }
            }
        }
    }
}
