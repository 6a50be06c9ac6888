/*
 * Shows the exit code and receipt for the active purchase, with a top bar that has a back button
 * and can show the store name. The stateful screen reads purchase, remaining time, store-name and
 * dev-panel state from its view model and sends user actions back through the view model's
 * onEvent. It also collects the view model's one-off UI events and turns navigation events into
 * calls to the caller's navigation callbacks. The stateless ExitCodeAndReceipt lays out the
 * scaffold and a scrollable card holding the purchase details, so the preview can render it from
 * mock data without a view model. A dev settings panel fades in on top of the content when the
 * view model flags it.
 */
package se.valsanix.mss.ui.purchase

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jakewharton.threetenabp.AndroidThreeTen

import se.valsanix.mss.R
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.ui.common.IcaPurchaseDetails
import se.valsanix.mss.ui.common.IcaPurchaseDetailsEvent
import se.valsanix.mss.ui.common.IcaTopAppBar
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanel
import se.valsanix.mss.ui.common.debug.lastPurchaseMock
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

/**
 * The ExitCodeAndReceiptScreen shows details about the active purchase.
 * The ExitCodeAndReceiptScreen also have a top app bar with store name and a back button.
 *
 * An active purchase need to exist for the ExitCodeAndReceiptScreen to be displayed properly.
 */
@Composable
fun PurchaseExitCodeAndReceiptScreen(
    viewModel: PurchaseExitCodeAndReceiptScreenViewModel,
    onNavigate: (NavRoute) -> Unit,
    onNavigateToReceipt: (ownerAnimationIds: List<String>) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The constant key starts this effect once when the screen enters composition and keeps it
    // across recompositions, so there is only one collector; leaving composition cancels the
    // collection. Event types other than the three navigation cases are ignored here.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.Navigate -> onNavigate(event.route)
                is UiEvent.NavigateBack -> onBackPressed()
                is UiEvent.NavigateToReceipt -> onNavigateToReceipt(event.receipt)
                else -> {}
            }
        }
    }

    // If the dev panel is open, the system back press only closes it; otherwise it leaves the
    // screen through onBackPressed.
    BackHandler(enabled = true) { if(viewModel.showDevSettingsPanel) viewModel.toggleDevSettingsPanel() else onBackPressed() }

    val colors = localIcaColors.current

    Box(
        modifier = modifier.background(colors.surfaceDefault),
        contentAlignment = Alignment.TopStart
    ) {

        // A null purchase makes ExitCodeAndReceipt show only the top bar and an empty background.
        // One onEvent method reference serves both callbacks, so screen events and purchase-detail
        // events reach the same view model entry point.
        ExitCodeAndReceipt(
            purchaseDetails = if (viewModel.hasActivePurchase) viewModel.activePurchase else null,
            remainingActiveTimeText = viewModel.activePurchaseRemainingTimeText,
            showStoreName = viewModel.shouldShowStoreName,
            onEvent = viewModel::onEvent,
            onPurchaseDetailsEvent = viewModel::onEvent
        )

        // Declared after the content inside the Box, so the panel is drawn on top of the receipt
        // when visible.
        AnimatedVisibility(
            visible = viewModel.showDevSettingsPanel,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Closing goes through an event, not a direct toggle, so the view model handles it the
            // same way as its other actions.
            IcaDevSettingsPanel(
                viewModel = viewModel,
                backdropModifier = Modifier.fillMaxSize(),
                modifier = Modifier
                    .systemBarsPadding()
                    .padding(start = 10.dp, top = 50.dp, end = 10.dp),
                onCloseClicked = {
                    viewModel.onEvent(PurchaseExitCodeAndReceiptScreenEvent.OnDevSettingsClosed)
                }
            )
        }
    }
}

@Preview
@Composable
fun ExitCodeAndReceiptPreview() {
    // The ThreeTen backport is initialized with the preview context before the mock purchase is
    // rendered, because the running app's initialization does not run in a preview.
    AndroidThreeTen.init(LocalContext.current)
    ExitCodeAndReceipt(
        purchaseDetails = lastPurchaseMock,
        remainingActiveTimeText = "Giltig i 4m 53s",
        onEvent = {},
        onPurchaseDetailsEvent = {}
    )
}

@Composable
fun ExitCodeAndReceipt(
    purchaseDetails: LastPurchase?,
    remainingActiveTimeText: String,
    showStoreName: Boolean = false,
    onEvent: (PurchaseExitCodeAndReceiptScreenEvent) -> Unit,
    onPurchaseDetailsEvent: (IcaPurchaseDetailsEvent) -> Unit,
) {
    val colors = localIcaColors.current
    // Tapping the title sends OnDevSettingsClick, so the title also acts as the way into the dev
    // settings panel. The store name becomes the subtitle only when showStoreName is true and a
    // purchase exists; otherwise the subtitle is null.
    Scaffold(modifier = Modifier.systemBarsPadding(),
        topBar = {
            IcaTopAppBar(
                title = stringResource(id = R.string.exitcode_and_receipt_title),
                subtitle = purchaseDetails?.storeName?.takeIf { showStoreName },
                icon = Icons.Rounded.ArrowBack,
                onTitleClicked = { onEvent(PurchaseExitCodeAndReceiptScreenEvent.OnDevSettingsClick) },
                onBackClicked = { onEvent(PurchaseExitCodeAndReceiptScreenEvent.OnBackClick) }
            ) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .background(colors.backgroundDefault)
                .padding(
                    start = 8.dp,
                    top = paddingValues.calculateTopPadding(),
                    end = 8.dp,
                    bottom = paddingValues.calculateBottomPadding()
                )
                .fillMaxSize()
        ) {

            // The purchase details are only shown when there is an active purchase.
            if (purchaseDetails != null) {

                Spacer(modifier = Modifier.height(16.dp))

                // The weight takes the column height left over after the two 16 dp spacers, and
                // the vertical scroll lets longer purchase details scroll inside that fixed area.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                    shape = roundedCornerShapes.small,
                    backgroundColor = colors.surfaceDefault

                ) {
                    PurchaseConfirmationDetails(
                        details = purchaseDetails,
                        remainingTimeText = remainingActiveTimeText,
                        onPurchaseDetailsEvent = onPurchaseDetailsEvent
                    )
                }

                // Keeps a 16 dp gap between the card and the bottom edge of the scaffold content.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Composable
private fun PurchaseConfirmationDetails(
    details: LastPurchase?,
    remainingTimeText: String?,
    onPurchaseDetailsEvent: (IcaPurchaseDetailsEvent) -> Unit
) {
    val colors = localIcaColors.current
    Column(modifier = Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 24.dp)) {

        // If the remaining-time text is null, an empty string is passed instead, so
        // IcaPurchaseDetails always gets a non-null string. A null details object draws nothing
        // here, and the message below is still shown.
        details?.let { IcaPurchaseDetails(it, false, remainingTimeText.orEmpty(), onEvent = onPurchaseDetailsEvent) }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(id = R.string.exitcode_and_receipt_message),
            lineHeight = 21.sp,
            color = colors.foregroundSecondary,
            style = mssTypography.body2
        )
    }
}
