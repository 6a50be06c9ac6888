/*
 * Shows the payment flow: a bottom-sheet layout with a receipt sheet, a top bar and content, and
 * stacked overlays, all driven by state read from PaymentScreenViewModel. One-shot UI events from
 * the view model are collected into PaymentEventCollector, and back presses are routed by
 * priority. SwedbankPayWebView creates a WebView once, loads a bundled asset page, and keeps a
 * reference to the view so that collected WebViewEvents (go back, reload) can act on it. Payment
 * events move upward through onEvent from the WebView client and the JavaScript interface. When
 * the view model flags a return from Swish, PaymentScreen sends Reload, and the WebView reloads
 * the asset page.
 */
package se.valsanix.mss.ui.payment

import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import se.valsanix.mss.R
import se.valsanix.mss.analytics.logPayexLoadUrl
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.models.WebViewEvent
import se.valsanix.mss.ui.cart.AllArticlesScannedOkDialog
import se.valsanix.mss.ui.common.ICAErrorDialog
import se.valsanix.mss.ui.common.IcaReceiptOverview
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import timber.log.Timber

@Composable
fun PaymentScreen(
    viewModel: PaymentScreenViewModel,
    onNavigate: (route: NavRoute) -> Unit,
    onNavigateToContactStoreStaff: (StaffContact) -> Unit,
    onRedirectToSwish: (token: String?, callbackUrl: String?) -> Unit,
    onRedirectToExternalBrowser: (urlToRedirectTo: String) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val ironwood = localIcaColors.current
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // The effect is keyed on the flag, so it restarts whenever the flag changes. Setting the flag
    // to false restarts it once more, but the check then fails, so each Swish return triggers
    // exactly one Reload.
    val initiatedBySwishBooleanState: Boolean = viewModel.isInitiatedBySwish
    LaunchedEffect(initiatedBySwishBooleanState, block = {
        if (viewModel.isInitiatedBySwish) {
            viewModel.sendWebViewEvent(WebViewEvent.Reload)
            viewModel.isInitiatedBySwish = false
        }
    })

    // With a constant key the collection starts once and runs for as long as this screen is in
    // composition. The effect's own CoroutineScope and the sheet state are handed to the collector
    // together with the navigation callbacks.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect(
            PaymentEventCollector(
                onNavigate, onBackPressed, onNavigateToContactStoreStaff, this,
                onRedirectToSwish, onRedirectToExternalBrowser, bottomSheetScaffoldState
            )
        )
    }

    // Remembered per view model and sheet state so BackHandler gets a stable lambda. The branches
    // are checked in order: if the dev panel is open and the sheet is also expanded, one back
    // press only closes the dev panel, and the next one closes the receipt.
    val onBack: () -> Unit = remember(viewModel, bottomSheetScaffoldState) {
        {
            when {
                viewModel.showDevSettingsPanel -> viewModel.toggleDevSettingsPanel()
                bottomSheetScaffoldState.bottomSheetState.isExpanded -> {
                    viewModel.onEvent(PaymentScreenEvent.OnCloseReceiptClick)
                }
                else -> {
                    viewModel.onEvent(PaymentScreenEvent.OnBackClick)
                }
            }
        }
    }
    BackHandler(onBack = onBack)

    Box(modifier = modifier
        .fillMaxSize()
        .background(ironwood.surfaceDefault)) {
        val configuration = LocalConfiguration.current
        // The sheet content is capped at three quarters of the screen height, for example 600dp on
        // an 800dp tall screen.
        val maxSheetContentHeightDp = configuration.screenHeightDp.dp * 0.75f

        BottomSheetScaffold(
            sheetContent = {
                viewModel.currentReceipt?.let { receipt ->
                    IcaReceiptOverview(
                        currentReceipt = receipt,
                        bulkItems = viewModel.currentReceipt?.activatedBulkDiscounts
                            ?: emptyList(),
                        bonusItems = viewModel.currentReceipt?.activatedBonusDiscounts
                            ?: emptyList(),
                        totalDiscount = viewModel.currentReceipt?.totals?.discountAmount
                            ?: 0.0f,
                        toPay = viewModel.currentReceipt?.totals?.amountDue
                            ?: 0.0f,
                        onCloseClick = remember(viewModel) {
                            { viewModel.onEvent(PaymentScreenEvent.OnCloseReceiptClick) }
                        },
                        modifier = Modifier
                            .defaultMinSize(minHeight = 1.dp)
                            .height(maxSheetContentHeightDp)
                            .fillMaxWidth()
                    )
                }
            },
            modifier = modifier.statusBarsPadding(),
            scaffoldState = bottomSheetScaffoldState,
            sheetPeekHeight = 0.dp,
            sheetShape = RoundedCornerShape(
                topStart = bottomSheetCornerRadius,
                topEnd = bottomSheetCornerRadius,
            ),
        ) {

            // The children below are stacked in the scaffold body, so each later
            // AnimatedVisibility draws above the earlier ones. The expanded-sheet overlay is
            // therefore the topmost of them.
            Scaffold(
                modifier = Modifier.systemBarsPadding(),
                topBar = { PaymentScreenTopBar(viewModel, ironwood) }
            ) { paddingValues ->
                PaymentScreenContent(viewModel, paddingValues)
            }

            AnimatedVisibility(
                visible = viewModel.shouldShowFullScreenProgress(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) { FullScreenProgress(viewModel) }

            AnimatedVisibility(
                visible = viewModel.isAbortPaymentFlowPending,
                enter = fadeIn(),
                exit = fadeOut(),
            ) { AbortPaymentFlow(viewModel) }

            // Overlay for external browser
            AnimatedVisibility(
                visible = viewModel.pendingExternalBrowserUrl != null,
                modifier = Modifier.navigationBarsPadding(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) { ExternalBrowser(viewModel) }

            // The dialog stays on screen for as long as the view model keeps this flag set. Its
            // button reports OnTripSessionEnded.
            if (viewModel.tripResetDueToInactivity) {
                ICAErrorDialog(
                    title = stringResource(R.string.trip_reset_due_to_inactivity_title),
                    text = stringResource(R.string.trip_reset_due_to_inactivity),
                    onClick = remember(viewModel) {
                        { viewModel.onEvent(PaymentScreenEvent.OnTripSessionEnded) }
                    },
                )
            }

            AnimatedVisibility(
                visible = viewModel.showDevSettingsPanel,
                modifier = Modifier.navigationBarsPadding(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) { DevSettingsPanel(viewModel) }

            // The overlay appears whenever the receipt sheet is expanded, whether it was opened or
            // dragged open. It receives the coroutine scope and the sheet state.
            AnimatedVisibility(
                visible = bottomSheetScaffoldState.bottomSheetState.isExpanded,
                enter = fadeIn(),
                exit = fadeOut(),
            ) { with(FullScreenOverlayContent(coroutineScope, bottomSheetScaffoldState)) { invoke() } }

        } // /BottomSheetScaffold

        // The dialog is placed outside BottomSheetScaffold but inside the Box, so it draws over
        // the whole scaffold, the sheet included.
        if (viewModel.isScannedOkDialogPending) {
            AllArticlesScannedOkDialog(
                showOverlay = true,
                onYes = remember(viewModel) {
                    { viewModel.onEvent(PaymentScreenEvent.OnScannedOkYesClick) }
                },
                onNo = remember(viewModel) {
                    { viewModel.onEvent(PaymentScreenEvent.OnScannedOkNoClick) }
                },
            )
        }

    } // Box
}


@Composable
fun SwedbankPayWebView(
    paymentUrl: String,
    webViewEvents: Flow<WebViewEvent>,
    onEvent: (PaymentScreenEvent) -> Unit,
) {
    // Holds the WebView so the event collector below can reach it. The element is null until the
    // factory runs, so the null-checked calls do nothing for events that arrive before then.
    val webViewRef: Ref.ObjectRef<WebView> = Ref.ObjectRef<WebView>()
    // Started once. GoBack and Reload are applied to whichever WebView the holder currently refers
    // to.
    LaunchedEffect(true) {
        webViewEvents.collect { event ->
            when (event) {
                is WebViewEvent.GoBack -> webViewRef.element?.goBack()
                is WebViewEvent.Reload -> {
                    // post queues the reload on the view's own message queue instead of calling
                    // loadUrl directly from the collecting coroutine. It reloads the bundled page,
                    // not paymentUrl.
                    webViewRef.element?.post {
                        logPayexLoadUrl("Reload")
                        webViewRef.element?.loadUrl("file:///android_asset/payment.html")
                    }
                }
            }
        }
    }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // JavaScript must be on for the asset page's scripts and for the interface
                // registered below.
                settings.javaScriptEnabled = true
                // The client gets both the event callback and this WebView instance.
                webViewClient = PaymentWebViewClient(onEvent, this@apply)
                // paymentUrl is not loaded directly. It is handed to PayexInterface, which page
                // scripts reach under the name "MSS".
                addJavascriptInterface(PayexInterface(paymentUrl, onEvent), "MSS")
                Timber.d("loadUrl")
                logPayexLoadUrl("Initial")
                loadUrl("file:///android_asset/payment.html")
                // Assigned after the first loadUrl. The update block reassigns the same view on
                // each recomposition.
                webViewRef.element = this
            }
        },
        update = { webView ->
            webViewRef.element = webView
        },
    )
}
