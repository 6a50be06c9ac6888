/*
 * Renders the purchase history screen: an active purchase's exit code card on top and the list of
 * past receipts below, with a debug settings panel laid over them. PurchaseHistoryScreen is the
 * only part that touches the view model. It reads the view model's state, hands it as plain values
 * to the stateless PurchaseHistory tree, and passes view model methods down as the callbacks. User
 * actions travel back up as PurchaseHistoryScreenEvent or IcaPurchaseDetailsEvent values. One-shot
 * UiEvent values flow out of the view model into the navigation callbacks. The content path is
 * PurchaseHistory, then PurchaseHistoryContent, PurchaseReceiptsSection, Receipts,
 * ReceiptsContent, and finally one ReceiptItem per receipt.
 */
package se.valsanix.mss.ui.purchase

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jakewharton.threetenabp.AndroidThreeTen
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.models.PurchaseReceipt
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.mss.ui.common.IcaPurchaseDetails
import se.valsanix.mss.ui.common.IcaPurchaseDetailsEvent
import se.valsanix.mss.ui.common.IcaRetryCard
import se.valsanix.mss.ui.common.IcaTopAppBar
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanel
import se.valsanix.mss.ui.common.debug.lastPurchaseMock
import se.valsanix.mss.ui.common.debug.purchaseReceiptMock
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.roundedCornerShapes
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Stateful entry point that links the view model to the stateless tree. Every value shown is read
 * from the view model during composition. Navigation happens only through the three callbacks, and
 * only in response to the view model's uiEvent stream or the back handler.
 */
@Composable
fun PurchaseHistoryScreen(
    viewModel: PurchaseHistoryScreenViewModel,
    onNavigate: (NavRoute) -> Unit,
    onNavigateToReceipt: (List<String>) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The constant key starts this effect once, when the screen enters composition, and
    // recomposition never restarts it. Collecting suspends for as long as the screen stays
    // composed, and it is cancelled when the screen leaves. Event types not matched below fall
    // into the else branch and are ignored.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.Navigate -> onNavigate(event.route)
                is UiEvent.NavigateBack -> onBackPressed()
                is UiEvent.NavigateToReceipt ->
                    onNavigateToReceipt(event.receipt)
                else -> {}
            }
        }
    }

    // Keyed on the flag, so this runs again whenever the flag changes. It pushes the mock purchase
    // into the view model only on runs where the flag is true. Turning the flag off does not
    // remove the mock.
    LaunchedEffect(viewModel.shouldMockConfirmPayment) {
        if (viewModel.shouldMockConfirmPayment) viewModel.updateLastPurchase(lastPurchaseMock)
    }

    // Back closes the dev settings panel first when it is open
    BackHandler(enabled = true) {
        // With enabled = true, this handler takes every system back press while the screen is
        // composed. Otherwise the back press is not handled here directly but sent as
        // OnBackClicked, so the view model decides whether to emit NavigateBack.
        if (viewModel.showDevSettingsPanel) viewModel.toggleDevSettingsPanel()
        else viewModel.onEvent(PurchaseHistoryScreenEvent.OnBackClicked)
    }

    val colors = LocalIcaColors.current
    // The Box stacks its children, and the later child draws on top, which places the dev settings
    // panel over the history content rather than beside it.
    Box(
        modifier = modifier.background(colors.surfaceDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        // When hasActivePurchase is false, the active purchase is replaced by null, which hides
        // the exit code card further down. Both event callbacks use the same method name; Kotlin
        // resolves each reference to the onEvent overload that matches that parameter's function
        // type.
        PurchaseHistory(
            lastPurchase = if (viewModel.hasActivePurchase) viewModel.activePurchase else null,
            remainingActiveTimeText = viewModel.activePurchaseRemainingTimeText,
            purchaseReceipts = viewModel.purchaseReceipts,
            hasNoPurchase = viewModel.hasNoPurchase,
            isPurchaseReceiptsPending = viewModel.isPurchaseReceiptsPending,
            isPurchaseConfirmationPending = viewModel.isPurchaseConfirmationPending,
            showPurchaseReceiptsTryAgain = viewModel.showPurchaseReceiptsTryAgain,
            isPurchaseRetryReloadReceiptsPending = viewModel.isPurchaseRetryReloadReceiptsPending,
            isRefreshPending = viewModel.isRefreshPending,
            onEvent = viewModel::onEvent,
            onPurchaseDetailsEvent = viewModel::onEvent,
        )
        // The panel fades in and out as showDevSettingsPanel changes. While it is hidden it is not
        // in composition at all.
        AnimatedVisibility(
            visible = viewModel.showDevSettingsPanel,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The backdrop fills the whole Box, while the panel itself is inset by the system bars
            // and then by 10dp on each side and 50dp from the top. Closing it calls the same
            // toggle that the back handler uses.
            IcaDevSettingsPanel(
                viewModel = viewModel,
                backdropModifier =
                    Modifier
                        .fillMaxSize(),
                modifier =
                    Modifier
                        .systemBarsPadding()
                        .padding(start = 10.dp, top = 50.dp, end = 10.dp, bottom = 0.dp),
                onCloseClicked = viewModel::toggleDevSettingsPanel,
            )
        }
    }
}

/**
 * AndroidThreeTen.init loads the backport's time-zone rules. ThreeTen date-time code needs them,
 * and no Application has initialised them in a preview.
 */
@Preview
@Composable
fun PurchaseHistoryPreview() {
    AndroidThreeTen.init(LocalContext.current)
    // The preview shows receipts in their pending state, with a mock active purchase and an empty
    // remaining time text.
    PurchaseHistory(
        lastPurchase = lastPurchaseMock,
        remainingActiveTimeText = "",
        purchaseReceipts = purchaseHistoryReceiptsMock,
        hasNoPurchase = false,
        isPurchaseReceiptsPending = true,
        isPurchaseConfirmationPending = false,
        showPurchaseReceiptsTryAgain = false,
        isPurchaseRetryReloadReceiptsPending = false,
        isRefreshPending = false,
        onEvent = {},
        onPurchaseDetailsEvent = {},
    )
}

/**
 * Stateless screen body: every visual state comes in as a parameter and every user action goes out
 * through one of the two callbacks. The four defaulted flags let previews and callers leave the
 * loading and retry states off.
 */
@Composable
fun PurchaseHistory(
    lastPurchase: LastPurchase?,
    remainingActiveTimeText: String,
    purchaseReceipts: List<PurchaseReceipt>?,
    hasNoPurchase: Boolean,
    isPurchaseReceiptsPending: Boolean = false,
    isPurchaseConfirmationPending: Boolean,
    showPurchaseReceiptsTryAgain: Boolean = false,
    isPurchaseRetryReloadReceiptsPending: Boolean = false,
    isRefreshPending: Boolean = false,
    onEvent: (PurchaseHistoryScreenEvent) -> Unit,
    onPurchaseDetailsEvent: (IcaPurchaseDetailsEvent) -> Unit,
) {
    val colors = LocalIcaColors.current
    // The top bar sends OnBackClicked for its back icon. Tapping the title sends
    // OnDevSettingsClicked, which is the only way into the debug panel from the UI.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            IcaTopAppBar(
                title = stringResource(R.string.purchase_history_title),
                onBackClicked = {
                    onEvent(
                        PurchaseHistoryScreenEvent.OnBackClicked,
                    )
                },
                onTitleClicked = {
                    onEvent(
                        PurchaseHistoryScreenEvent.OnDevSettingsClicked,
                    )
                },
            )
        },
    ) {
        // These arguments are positional, so their order must match PurchaseHistoryContent's
        // parameter list exactly. Several of them are adjacent Booleans, and swapping two of those
        // would still compile while showing the wrong states.
        PurchaseHistoryContent(
            isRefreshPending,
            onEvent,
            colors,
            lastPurchase,
            remainingActiveTimeText,
            purchaseReceipts,
            hasNoPurchase,
            isPurchaseReceiptsPending,
            isPurchaseConfirmationPending,
            showPurchaseReceiptsTryAgain,
            isPurchaseRetryReloadReceiptsPending,
            onPurchaseDetailsEvent,
        )
    }
}

/**
 * Shows the exit code heading above a card that holds the active purchase's details. Callers
 * render it only when a LastPurchase is present.
 */
@Composable
fun PurchaseExitCodeAndReceiptSummary(
    lastPurchase: LastPurchase,
    isPurchaseConfirmationPending: Boolean,
    remainingActiveTimeText: String,
    onEvent: (IcaPurchaseDetailsEvent) -> Unit,
) {
    val colors = LocalIcaColors.current
    // The column takes the full width on the default background, with 22dp above the heading.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(colors.backgroundDefault)
                .padding(top = 22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.exit_code),
            modifier =
                Modifier
                    .padding(start = 8.dp),
            color = colors.foregroundPrimary,
            style = mssTypography.h1,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The card fills the width and uses the surface colour, so it stands out against the
        // background of the column around it.
        Card(
            modifier =
                Modifier
                    .fillMaxWidth(),
            shape = roundedCornerShapes.small,
            backgroundColor = colors.surfaceDefault,
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Retry is switched off while a purchase confirmation is pending. The details
                // component's events are forwarded unchanged to the caller's
                // IcaPurchaseDetailsEvent handler.
                IcaPurchaseDetails(
                    purchaseDetails = lastPurchase,
                    retryEnabled = !isPurchaseConfirmationPending,
                    onEvent = onEvent,
                    remainingActiveTimeText = remainingActiveTimeText,
                )
            }
        }
    }
}

/**
 * Thin wrapper that places Receipts in a Column and forwards every argument unchanged.
 */
@Composable
fun PurchaseReceiptsSection(
    lastPurchase: LastPurchase?,
    remainingActiveTimeText: String,
    purchaseReceipts: List<PurchaseReceipt>?,
    hasNoPurchase: Boolean,
    modifier: Modifier = Modifier,
    isPurchaseReceiptsPending: Boolean = false,
    isPurchaseConfirmationPending: Boolean,
    showPurchaseReceiptsTryAgain: Boolean = false,
    isPurchaseRetryReloadReceiptsPending: Boolean = false,
    onEvent: (PurchaseHistoryScreenEvent) -> Unit,
    onPurchaseDetailsEvent: (IcaPurchaseDetailsEvent) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Receipts is the only child, and weight(1f) gives it whatever height the Column has left.
        Receipts(
            lastPurchase = lastPurchase,
            purchaseReceipts = purchaseReceipts,
            remainingActiveTimeText = remainingActiveTimeText,
            hasNoPurchase = hasNoPurchase,
            isPurchaseReceiptsPending = isPurchaseReceiptsPending,
            isPurchaseConfirmationPending = isPurchaseConfirmationPending,
            showPurchaseReceiptsTryAgain = showPurchaseReceiptsTryAgain,
            isPurchaseRetryReloadReceiptsPending = isPurchaseRetryReloadReceiptsPending,
            onEvent = onEvent,
            onPurchaseDetailsEvent = onPurchaseDetailsEvent,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Section heading for the receipts: a title and an explanatory line, with 22dp of space above and
 * 16dp below. It is used only in ReceiptItem's header mode.
 */
@Composable
fun ReceiptsHeader() {
    val colors = LocalIcaColors.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(22.dp))
        Text(
            text = stringResource(R.string.receipts_title),
            modifier =
                Modifier
                    .padding(start = 8.dp, end = 8.dp),
            color = colors.foregroundPrimary,
            style = mssTypography.h1,
        )
        Text(
            text = stringResource(R.string.receipts_text),
            modifier =
                Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp),
            color = colors.foregroundPrimary,
            style = mssTypography.body1,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Shows the receipt list only when there is at least one receipt; a null list and an empty list
 * both hide it. The list fades in over BASE_ANIM_DURATION (1000ms) after a BASE_ANIM_DELAY (300ms)
 * pause, and fades out at once with the default fade spec.
 */
@Composable
fun Receipts(
    lastPurchase: LastPurchase?,
    remainingActiveTimeText: String,
    purchaseReceipts: List<PurchaseReceipt>?,
    hasNoPurchase: Boolean,
    modifier: Modifier = Modifier,
    isPurchaseReceiptsPending: Boolean = false,
    isPurchaseConfirmationPending: Boolean,
    showPurchaseReceiptsTryAgain: Boolean = false,
    isPurchaseRetryReloadReceiptsPending: Boolean = false,
    onEvent: (PurchaseHistoryScreenEvent) -> Unit,
    onPurchaseDetailsEvent: (IcaPurchaseDetailsEvent) -> Unit,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        AnimatedVisibility(
            visible = purchaseReceipts.isNullOrEmpty().not(),
            enter = fadeIn(animationSpec = tween(durationMillis = BASE_ANIM_DURATION, delayMillis = BASE_ANIM_DELAY)),
            exit = fadeOut(),
        ) {
            // Runs only while the list is visible, so ReceiptsContent always receives a list that
            // is non-null and non-empty here.
            ReceiptsContent(
                purchaseReceipts = purchaseReceipts,
                lastPurchase = lastPurchase,
                hasNoPurchase = hasNoPurchase,
                isPurchaseReceiptsPending = isPurchaseReceiptsPending,
                isPurchaseConfirmationPending = isPurchaseConfirmationPending,
                showPurchaseReceiptsTryAgain = showPurchaseReceiptsTryAgain,
                isPurchaseRetryReloadReceiptsPending = isPurchaseRetryReloadReceiptsPending,
                remainingActiveTimeText = remainingActiveTimeText,
                onEvent = onEvent,
                onPurchaseDetailsEvent = onPurchaseDetailsEvent,
            )
        }
    }
}

/**
 * Previews a single receipt card: showHeader is false, so only the store name and the purchase
 * date are drawn.
 */
@Preview
@Composable
fun ReceiptItemPreview() {
    AndroidThreeTen.init(LocalContext.current)
    ReceiptItem(
        lastPurchase = lastPurchaseMock,
        purchaseReceipt = purchaseReceiptMock,
        hasNoPurchase = false,
        showPurchaseReceiptsStatus = false,
        isPurchaseReceiptsPending = false,
        isPurchaseConfirmationPending = false,
        showPurchaseReceiptsTryAgain = false,
        isPurchaseRetryReloadReceiptsPending = false,
        showHeader = false,
        remainingActiveTimeText = "Giltig i 4m 34s",
        onEvent = {},
        onPurchaseDetailsEvent = {},
    )
}

/**
 * Has two modes. With showHeader false it draws a clickable card for purchaseReceipt. With
 * showHeader true it ignores purchaseReceipt and draws the active purchase card, the receipts
 * heading and a status area instead. The ExperimentalMaterialApi opt-in covers the clickable Card
 * overload that the card mode uses.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReceiptItem(
    lastPurchase: LastPurchase?,
    purchaseReceipt: PurchaseReceipt,
    hasNoPurchase: Boolean,
    showPurchaseReceiptsStatus: Boolean,
    isPurchaseReceiptsPending: Boolean,
    isPurchaseConfirmationPending: Boolean,
    showPurchaseReceiptsTryAgain: Boolean,
    isPurchaseRetryReloadReceiptsPending: Boolean,
    showHeader: Boolean,
    remainingActiveTimeText: String,
    onEvent: (PurchaseHistoryScreenEvent) -> Unit,
    onPurchaseDetailsEvent: (IcaPurchaseDetailsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalIcaColors.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header variant shows the active purchase, the section title and the receipts status
        if (showHeader) {
            // The exit code card appears only when a LastPurchase was passed in.
            lastPurchase?.let {
                PurchaseExitCodeAndReceiptSummary(
                    lastPurchase = it,
                    isPurchaseConfirmationPending = isPurchaseConfirmationPending,
                    remainingActiveTimeText = remainingActiveTimeText,
                    onEvent = onPurchaseDetailsEvent,
                )
            }
            ReceiptsHeader()

            // hasNoPurchase wins over the status flags. When it is true, only the "no receipts"
            // card shows, even if a load is pending or has failed.
            if (hasNoPurchase) {
                Spacer(modifier = Modifier.height(8.dp))
                Card(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    shape = roundedCornerShapes.small,
                ) {
                    Text(
                        text = stringResource(R.string.no_receipts),
                        modifier = Modifier.padding(32.dp),
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = mssTypography.body1,
                    )
                }
            } else if (showPurchaseReceiptsStatus) {
                // The spinner and the retry card share one Box, so when both are shown they
                // overlap instead of stacking.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The spinner is hidden while the retry card shows its own loading state
                    if (isPurchaseReceiptsPending && isPurchaseRetryReloadReceiptsPending.not()) {
                        // The fixed 104dp height reserves room for 40dp of space plus the spinner.
                        // For example, pending true with retry pending false shows the spinner;
                        // pending true with retry pending true hides it, leaving only the retry
                        // card's own progress state.
                        Column(
                            modifier = Modifier.height(104.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Spacer(modifier = Modifier.height(40.dp))
                            IcaCircularProgressIndicator(modifier = Modifier.fillMaxWidth())
                        }
                    }
                    // The retry card shows whenever showPurchaseReceiptsTryAgain is true, whatever
                    // the pending flags say. Its button sends OnPurchaseReceiptRetryClicked.
                    if (showPurchaseReceiptsTryAgain) {
                        IcaRetryCard(
                            modifier =
                                Modifier
                                    .padding(1.dp),
                            instructions =
                                stringResource(R.string.failed_to_fetch_purchase_history),
                            buttonType = IcaButtonType.Secondary,
                            isRetryInProgress = isPurchaseRetryReloadReceiptsPending,
                            onRetryClicked = {
                                onEvent(
                                    PurchaseHistoryScreenEvent.OnPurchaseReceiptRetryClicked,
                                )
                            },
                        )
                    }
                }
            }
        } else {
            // Tapping the card sends that receipt's receiptId, which lets the view model tell
            // which receipt to open.
            Card(
                onClick = {
                    onEvent(
                        PurchaseHistoryScreenEvent.OnPurchaseReceiptClicked(
                            purchaseReceipt.receiptId,
                        ),
                    )
                },
                modifier =
                    Modifier
                        .fillMaxWidth(),
                shape = roundedCornerShapes.small,
                backgroundColor = colors.surfaceDefault,
            ) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weighted column takes all of the row's width after padding, so long
                    // store names wrap instead of overflowing.
                    Column(
                        modifier =
                            Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The store name sits above the purchase date, 2dp apart. Both strings are
                        // shown exactly as the receipt holds them.
                        Text(
                            text = purchaseReceipt.storeName,
                            color = colors.foregroundPrimary,
                            style = mssTypography.h4,
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = purchaseReceipt.purchaseDate,
                            color = colors.foregroundPrimary,
                            style = mssTypography.body1,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Composes one ReceiptItem per receipt inside a plain Column, so every item is built at once
 * rather than lazily. Because showHeader is always false here, each item takes the card branch.
 * The pending flag is also what this function passes as showPurchaseReceiptsStatus. A null list
 * composes nothing.
 */
@Composable
private fun ReceiptsContent(
    purchaseReceipts: List<PurchaseReceipt>?,
    lastPurchase: LastPurchase?,
    hasNoPurchase: Boolean,
    isPurchaseReceiptsPending: Boolean,
    isPurchaseConfirmationPending: Boolean,
    showPurchaseReceiptsTryAgain: Boolean,
    isPurchaseRetryReloadReceiptsPending: Boolean,
    remainingActiveTimeText: String,
    onEvent: (PurchaseHistoryScreenEvent) -> Unit,
    onPurchaseDetailsEvent: (IcaPurchaseDetailsEvent) -> Unit,
) {
    Column {
        // Each item is inset 18dp on both sides and 12dp at the bottom, and that bottom inset is
        // what separates the cards.
        purchaseReceipts?.forEach { receipt ->
            ReceiptItem(
                lastPurchase = lastPurchase,
                purchaseReceipt = receipt,
                hasNoPurchase = hasNoPurchase,
                showPurchaseReceiptsStatus = isPurchaseReceiptsPending,
                isPurchaseReceiptsPending = isPurchaseReceiptsPending,
                isPurchaseConfirmationPending = isPurchaseConfirmationPending,
                showPurchaseReceiptsTryAgain = showPurchaseReceiptsTryAgain,
                isPurchaseRetryReloadReceiptsPending = isPurchaseRetryReloadReceiptsPending,
                remainingActiveTimeText = remainingActiveTimeText,
                onEvent = onEvent,
                onPurchaseDetailsEvent = onPurchaseDetailsEvent,
                showHeader = false,
                modifier =
                    Modifier
                        .padding(horizontal = 18.dp)
                        .padding(bottom = 12.dp),
            )
        }
    }
}

/**
 * Lays out the active purchase card above the receipts section in one top-aligned column. The
 * column has no scroll modifier, so content taller than the screen is cut off.
 */
@Composable
private fun PurchaseHistoryContent(
    isRefreshPending: Boolean,
    onEvent: (PurchaseHistoryScreenEvent) -> Unit,
    colors: IcaColors,
    lastPurchase: LastPurchase?,
    remainingActiveTimeText: String,
    purchaseReceipts: List<PurchaseReceipt>?,
    hasNoPurchase: Boolean,
    isPurchaseReceiptsPending: Boolean,
    isPurchaseConfirmationPending: Boolean,
    showPurchaseReceiptsTryAgain: Boolean,
    isPurchaseRetryReloadReceiptsPending: Boolean,
    onPurchaseDetailsEvent: (IcaPurchaseDetailsEvent) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The exit code card is drawn only for a non-null lastPurchase. PurchaseHistoryScreen
        // passes null whenever there is no active purchase.
        lastPurchase?.let {
            PurchaseExitCodeAndReceiptSummary(
                lastPurchase = it,
                isPurchaseConfirmationPending = isPurchaseConfirmationPending,
                remainingActiveTimeText = remainingActiveTimeText,
                onEvent = onPurchaseDetailsEvent,
            )
        }

        // lastPurchase is also passed down the receipt chain, where ReceiptItem reads it only in
        // header mode.
        PurchaseReceiptsSection(
            lastPurchase = lastPurchase,
            remainingActiveTimeText = remainingActiveTimeText,
            purchaseReceipts = purchaseReceipts,
            hasNoPurchase = hasNoPurchase,
            isPurchaseReceiptsPending = isPurchaseReceiptsPending,
            isPurchaseConfirmationPending = isPurchaseConfirmationPending,
            showPurchaseReceiptsTryAgain = showPurchaseReceiptsTryAgain,
            isPurchaseRetryReloadReceiptsPending = isPurchaseRetryReloadReceiptsPending,
            onEvent = onEvent,
            onPurchaseDetailsEvent = onPurchaseDetailsEvent,
        )
    }
}

/**
 * Length in milliseconds of the fade-in when the receipt list appears.
 */
private const val BASE_ANIM_DURATION = 1_000
/**
 * Pause in milliseconds before the receipt list starts fading in. The fade-out uses neither
 * constant.
 */
private const val BASE_ANIM_DELAY = 300
