/*
 * Shows the screen that follows a purchase. It turns one-shot UI events from the view model into
 * navigation callbacks and routes back presses and close actions into view-model events. It also
 * lays out a thank-you card that holds either the purchase details or a retry card.
 * PurchaseConfirmationScreen reads its state from the view model and passes plain values and event
 * lambdas down to PurchaseConfirmation, which keeps no state, so the preview can drive it with
 * mock data. A dev settings panel is drawn over the content while the view model flags it.
 */
package se.valsanix.mss.ui.purchase

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jakewharton.threetenabp.AndroidThreeTen
import se.valsanix.mss.R
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.common.IcaPurchaseDetails
import se.valsanix.mss.ui.common.IcaPurchaseDetailsEvent
import se.valsanix.mss.ui.common.IcaRetryCard
import se.valsanix.mss.ui.common.IcaTopAppBar
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanel
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.common.debug.lastPurchaseMock
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes
import timber.log.Timber

@Composable
fun PurchaseConfirmationScreen(
    viewModel: PurchaseConfirmationScreenViewModel,
    onNavigate: (NavRoute) -> Unit,
    onNavigateToContactStoreStaff: (StaffContact) -> Unit,
    onNavigateToReceipt: (List<String>) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on a constant, so the collector starts once when the screen enters composition, is not
    // restarted on recomposition, and is cancelled when the screen leaves.
    LaunchedEffect(true) {
        // Only the four navigation-related event kinds are acted on; any other UiEvent is silently
        // ignored.
        viewModel.uiEvent.collect { uiEvent ->
            when (uiEvent) {
                is UiEvent.Navigate -> {
                    onNavigate.invoke(uiEvent.route)
                }
                is UiEvent.NavigateToReceipt -> {
                    onNavigateToReceipt.invoke(uiEvent.receipt)
                }
                is UiEvent.NavigateBack -> {
                    onBackPressed()
                }
                is UiEvent.NavigateToContactStoreStaff -> {
                    onNavigateToContactStoreStaff(uiEvent.staffContact)
                }
                else -> {}
            }
        }
    }

    // Back closes the dev settings panel first, if it is open
    BackHandler(enabled = true) {
        if (viewModel.showDevSettingsPanel) {
            viewModel.toggleDevSettingsPanel()
        } else {
            // The handler is always enabled, so it consumes every back press and the default
            // system back never runs. The screen closes only through OnConfirmationCloseClick, the
            // same event that the close button and the top bar icon send.
            viewModel.onEvent(PurchaseConfirmationScreenEvent.OnConfirmationCloseClick)
        }
    }

    // The background sits on the outer Box, so it stays behind every overlay layer, including
    // while the main content is removed.
    Box(modifier.background(LocalIcaColors.current.surfaceDefault)) {
        // While payment confirmation is in progress, the main content leaves composition entirely
        // rather than being hidden, so any state it holds is recreated when it returns.
        if (!viewModel.isPaymentConfirmationInProgress) {
            PurchaseConfirmation(
                purchaseDetails = viewModel.purchaseDetails,
                isInProgress = viewModel.isPurchaseConfirmationInProgress,
                remainingActiveTimeText = viewModel.activePurchaseRemainingTimeText,
                showStoreName = viewModel.shouldShowStoreName,
                onEvent = viewModel::onEvent,
                onPurchaseDetailsEvent = viewModel::onEvent,
            )
        }

        AnimatedVisibility(
            visible = viewModel.isPaymentConfirmationInProgress,
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 300,
                    delayMillis = 500,
                )
            ),
            exit = fadeOut(),
        ) {
        }

        // This comes after the content in the Box, so the panel is drawn on top of it and fades in
        // and out with the view model flag.
        AnimatedVisibility(
            visible = viewModel.showDevSettingsPanel,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Requires the view model to also implement IcaDevSettingsPanelViewModel; otherwise
            // the cast throws ClassCastException the first time the panel becomes visible.
            IcaDevSettingsPanel(
                viewModel as IcaDevSettingsPanelViewModel,
                Modifier
                    .systemBarsPadding()
                    .padding(start = 10.dp, top = 50.dp, end = 10.dp),
                Modifier.fillMaxSize()
            ) {
                // Closing from the panel goes through onEvent, whereas a back press while the
                // panel is open calls toggleDevSettingsPanel directly.
                viewModel.onEvent(
                    PurchaseConfirmationScreenEvent.OnDevSettingsClosed
                )
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFEBF2FF)
@Composable
fun PurchaseConfirmationPreview() {
    // The ThreeTen backport needs its time zone data loaded before any date-time use. A preview
    // has no Application to do that, so it is initialised here.
    AndroidThreeTen.init(LocalContext.current)
    // showStoreName keeps its default of false, so the preview renders the top bar without a
    // subtitle.
    PurchaseConfirmation(
        purchaseDetails = lastPurchaseMock,
        isInProgress = false,
        remainingActiveTimeText = "Giltig i 4m 53s",
        onEvent = {},
        onPurchaseDetailsEvent = {},
    )
}

/**
 * Takes no view model. Every value arrives as a parameter and every user action leaves through
 * onEvent or onPurchaseDetailsEvent.
 */
@Composable
fun PurchaseConfirmation(
    purchaseDetails: LastPurchase?,
    isInProgress: Boolean,
    remainingActiveTimeText: String,
    showStoreName: Boolean = false,
    onEvent: (PurchaseConfirmationScreenEvent) -> Unit,
    onPurchaseDetailsEvent: (IcaPurchaseDetailsEvent) -> Unit,
) {
    val colors = LocalIcaColors.current

    // The subtitle appears only when showStoreName is true and the purchase has a store name; a
    // null purchase or a false flag gives a null subtitle. Tapping the title sends
    // OnDevSettingsClick, the only way to open the dev panel from here. The content Column adds
    // 16dp to the Scaffold's top and bottom inner padding so it clears the top bar.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            IcaTopAppBar(
                title = stringResource(R.string.purchase_confirmation_title),
                subtitle = purchaseDetails?.storeName?.takeIf { showStoreName },
                icon = Icons.Rounded.Clear,
                onTitleClicked = {
                    onEvent(PurchaseConfirmationScreenEvent.OnDevSettingsClick)
                },
                onBackClicked = {
                    onEvent(PurchaseConfirmationScreenEvent.OnConfirmationCloseClick)
                },
            )
        }
    ) { innerPadding ->

        Column(
            modifier = Modifier
                .background(colors.backgroundDefault)
                .padding(
                    start = 8.dp,
                    top = innerPadding.calculateTopPadding() + 16.dp,
                    end = 8.dp,
                    bottom = innerPadding.calculateBottomPadding() + 16.dp,
                )
                .fillMaxSize()
        ) {

            Text(
                text = stringResource(R.string.purchase_thank_you),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                style = mssTypography.h1,
                color = colors.foregroundPrimary,
            )

            Spacer(modifier = Modifier.height(16.dp))

            Card(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = roundedCornerShapes.small,
                backgroundColor = colors.surfaceDefault,
            ) {
                // The card holds either the retry card or the details, depending on whether
                // purchaseDetails is null.
                PurchaseConfirmationDetails(
                    purchase = purchaseDetails,
                    isInProgress = isInProgress,
                    remainingActiveTimeText = remainingActiveTimeText,
                    onPurchaseDetailsEvent = onPurchaseDetailsEvent,
                )
            }

            Spacer(Modifier.height(24.dp))

            // This sends the same close event as the top bar icon and the back handler, so all
            // three exit paths behave the same.
            IcaButton(
                text = stringResource(R.string.close),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                onClick = {
                    onEvent(PurchaseConfirmationScreenEvent.OnConfirmationCloseClick)
                }
            )
        }
    }
}

@Composable
private fun PurchaseConfirmationDetails(
    purchase: LastPurchase?,
    isInProgress: Boolean,
    remainingActiveTimeText: String,
    onPurchaseDetailsEvent: (IcaPurchaseDetailsEvent) -> Unit
) {
    val colors = LocalIcaColors.current

    // A null purchase means neither the receipt nor the exit code is available. The retry card
    // shows progress from isInProgress and reports taps as OnRetryClicked.
    if (purchase == null) {
        IcaRetryCard(
            instructions = stringResource(R.string.failed_to_fetch_receipt_and_exit_code),
            buttonType = IcaButtonType.Secondary,
            isRetryInProgress = isInProgress,
            onRetryClicked = {
                onPurchaseDetailsEvent.invoke(
                    IcaPurchaseDetailsEvent.OnRetryClicked
                )
            }
        )

        // This runs in the composable body, so it logs again on every recomposition while purchase
        // stays null.
        Timber.e("Failed to retrieve exit code and receipt!")
    } else {
        Column(modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 24.dp)) {
            // The heading appears only when an exit code exists. Without one, the details follow
            // directly, with no heading or spacer.
            if (purchase.exitCode != null) {
                Text(
                    text = stringResource(R.string.exit_code),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = mssTypography.h4,
                    color = colors.foregroundPrimary,
                )

                Spacer(modifier = Modifier.height(16.dp))
            }
            // retryEnabled is the inverse of isInProgress, so a second retry cannot start while
            // one is still running.
            IcaPurchaseDetails(
                purchaseDetails = purchase,
                retryEnabled = !isInProgress,
                remainingActiveTimeText = remainingActiveTimeText,
                onEvent = onPurchaseDetailsEvent,
            )
        }
    }
}
