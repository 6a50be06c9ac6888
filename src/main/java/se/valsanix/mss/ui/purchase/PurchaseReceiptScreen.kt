/*
 * Shows one purchase receipt in Compose, driven entirely by the state and events of
 * PurchaseReceiptScreenViewModel. On first composition the screen starts a details fetch when a
 * receipt id is set, then listens for navigation events from the view model for as long as it
 * stays composed. Inside a Scaffold it stacks three fading layers, a spinner, retry content and
 * the receipt list, each chosen by view model flags. A dev settings panel lies over everything;
 * clicking the title opens it, and back or its close button dismisses it. ReceiptPart draws a
 * single receipt text chunk inside a card.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import se.valsanix.ids.components.IcaCircularProgressIndicator
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.common.IcaTopAppBar
import se.valsanix.mss.ui.common.nonScaledSp
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanel
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.fontSizeXXS
import se.valsanix.mss.ui.theme.lineHeightS
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.receipt
import se.valsanix.mss.ui.theme.roundedCornerShapes

@Preview
@Composable
fun PurchaseReceiptScreenPreview() {
    // The preview fills the view model with mock receipts directly, so the list layer renders
    // without any fetch.
    val viewModel = PurchaseReceiptScreenViewModel()
    viewModel.updateReceipt(getReceiptsMock())
    PurchaseReceiptScreen(viewModel, {}, {})
}

@Composable
fun PurchaseReceiptScreen(
    viewModel: PurchaseReceiptScreenViewModel,
    onNavigate: (NavRoute) -> Unit,
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier
) {

    // The constant key makes this effect run once per entry into composition, not on every
    // recomposition. The fetch is started before collect because collect suspends until the flow
    // completes, so code placed after it could never run.
    LaunchedEffect(true) {
        // A receiptId of -1L means there is nothing to load, so no fetch is made.
        if (viewModel.receiptId != -1L) {
            viewModel.fetchPurchaseReceiptDetails()
        }
        // Only the two navigation events are handled here, and any other event type is ignored.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.Navigate -> onNavigate(event.route)
                is UiEvent.NavigateBack -> onNavigateUp()
                else -> Unit
            }
        }
    }

    // The handler is enabled only while the panel is open. At other times back is left to the
    // default handling and leaves the screen. When it is enabled, back closes the panel instead.
    BackHandler(enabled = viewModel.showDevSettingsPanel) {
        if (viewModel.showDevSettingsPanel) {
            viewModel.toggleDevSettingsPanel()
        }
    }

    val colors = LocalIcaColors.current
    // The outer Box holds both the Scaffold and the panel overlay. Because the panel is drawn
    // later, it sits on top.
    Box(
        modifier = modifier
            .navigationBarsPadding()
            .background(colors.surfaceDefault)
    ) {
        Scaffold(
            modifier = modifier,
            topBar = {
                IcaTopAppBar(
                    title = stringResource(R.string.receipt_title),
                    onTitleClicked = { viewModel.onEvent(PurchaseReceiptScreenEvent.OnDevSettingsClicked) },
                    onBackClicked = { viewModel.onEvent(PurchaseReceiptScreenEvent.OnBackClicked) }
                )
            },
            content = { scaffoldPaddings ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colors.backgroundDefault)
                        .padding(
                            top = scaffoldPaddings.calculateTopPadding(),
                            bottom = scaffoldPaddings.calculateBottomPadding(),
                        )
                ) {
                    // The spinner is hidden while a retry is pending. Its fade-in waits 250 ms, so
                    // a fetch that ends sooner barely shows it.
                    AnimatedVisibility(
                        visible = viewModel.isReceiptFetchPending && !viewModel.isReceiptFetchRetryPending,
                        enter = fadeIn(tween(delayMillis = 250)),
                        exit = fadeOut()
                    ) {
                        ReceiptFetchPendingContent()
                    }

                    // The retry content fades in after 300 ms and fades out quickly, in 100 ms, so
                    // it clears fast when a new attempt starts.
                    AnimatedVisibility(
                        visible = viewModel.showReceiptFetchFailedTryAgain,
                        enter = fadeIn(tween(delayMillis = 300)),
                        exit = fadeOut(tween(100))
                    ) {
                        // PurchaseReceiptRetryContent returns something that is then called with
                        // this AnimatedVisibilityScope as its argument.
                        PurchaseReceiptRetryContent(viewModel)(this)
                    }

                    // The three layers share one Box and are not exclusive. If the flags overlap,
                    // for example receipts already present during a retry, they draw over each
                    // other.
                    AnimatedVisibility(
                        visible = viewModel.receipt.isNotEmpty(),
                        enter = fadeIn(tween(delayMillis = 300)),
                        exit = fadeOut()
                    ) {
                        PurchaseReceiptListContent(viewModel)(this)
                    }
                }
            }
        )

        AnimatedVisibility(
            visible = viewModel.showDevSettingsPanel,
            modifier = Modifier,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The panel takes the view model, a modifier padded clear of the system bars, and a
            // full-size modifier. Closing it toggles the same flag that the title click sets.
            IcaDevSettingsPanel(
                viewModel,
                Modifier
                    .systemBarsPadding()
                    .padding(start = 10.dp, top = 50.dp, end = 10.dp),
                Modifier.fillMaxSize(),
                onCloseClicked = { viewModel.toggleDevSettingsPanel() }
            )
        }
    }
}

/**
 * Renders one receipt text chunk in a full-width rounded card with padding. The text uses the
 * receipt typography with fontSizeXXS and lineHeightS converted through nonScaledSp.
 */
@Composable
fun ReceiptPart(receiptPart: String) {
    val colors = LocalIcaColors.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 8.dp, top = 10.dp, end = 8.dp)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = roundedCornerShapes.small,
            backgroundColor = colors.surfaceDefault,
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxSize()
            ) {
                Text(
                    text = receiptPart,
                    modifier = Modifier.padding(16.dp),
                    color = colors.foregroundPrimary,
                    fontSize = fontSizeXXS.nonScaledSp,
                    lineHeight = lineHeightS.nonScaledSp,
                    style = mssTypography.receipt
                )
            }
        }
    }
}

/**
 * Shown while the receipt is being fetched: a spinner in the middle of the screen.
 */
@Composable
fun ReceiptFetchPendingContent() {
    // The Box fills the content area below the top bar, so the 40 dp indicator is centred there
    // rather than on the whole screen.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        IcaCircularProgressIndicator(modifier = Modifier.size(40.dp))
    }
}
