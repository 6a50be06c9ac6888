package se.valsanix.mss.ui.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.ICAErrorDialog
import se.valsanix.mss.ui.common.IcaFullScreenOverlay
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanel
import se.valsanix.mss.ui.theme.LocalIcaColors

/**
 * The parts PaymentScreen lays out: the Payex page, the progress that covers it, the abort and
 * external-browser confirmations and the dev settings panel.
 */

/** The Payex page, loaded once a payment URL is known; hidden (not removed) while webViewVisible is off. */
@Composable
internal fun PaymentScreenContent(viewModel: PaymentScreenViewModel, paddingValues: PaddingValues) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .alpha(if (viewModel.webViewVisible) 1f else 0f)
    ) {
        viewModel.paymentUrl?.let { url ->
            SwedbankPayWebView(url, viewModel.webViewEvent, viewModel::onEvent)
        }
    }
}

@Composable
internal fun FullScreenProgress(viewModel: PaymentScreenViewModel) {
    IcaFullScreenOverlay(text = viewModel.progressText)
}

/** Asks before the payment is cancelled; yes aborts the purchase, no goes on paying. */
@Composable
internal fun AbortPaymentFlow(viewModel: PaymentScreenViewModel) {
    val colors = LocalIcaColors.current
    ICAErrorDialog(
        confirmButton = {
            Row {
                TextButton(onClick = { viewModel.onEvent(PaymentScreenEvent.OnCancelPaymentCancelledClick) }) {
                    Text(text = stringResource(R.string.cancel_purchase_no), color = colors.linkSecondaryDefault)
                }
                TextButton(onClick = { viewModel.onEvent(PaymentScreenEvent.OnCancelPaymentConfirmedClick) }) {
                    Text(text = stringResource(R.string.cancel_purchase_yes), color = colors.linkPrimaryDefault)
                }
            }
        },
        title = stringResource(R.string.cancel_purchase),
        text = stringResource(R.string.cancel_purchase_text),
    )
}

/** Asks before the pending URL opens in the browser, which leaves the payment page. */
@Composable
internal fun ExternalBrowser(viewModel: PaymentScreenViewModel) {
    val colors = LocalIcaColors.current
    val url = viewModel.pendingExternalBrowserUrl ?: return
    ICAErrorDialog(
        confirmButton = {
            Row {
                TextButton(onClick = { viewModel.onEvent(PaymentScreenEvent.OnRedirectToExternalBrowserCancelClicked) }) {
                    Text(text = stringResource(R.string.leave_payment_cancel_action), color = colors.linkSecondaryDefault)
                }
                TextButton(onClick = { viewModel.onEvent(PaymentScreenEvent.OnRedirectToExternalBrowserOkClicked(url)) }) {
                    Text(text = stringResource(R.string.leave_payment_okay_action), color = colors.linkPrimaryDefault)
                }
            }
        },
        title = stringResource(R.string.leave_payment_title),
        text = stringResource(R.string.leave_payment_text),
    )
}

@Composable
internal fun DevSettingsPanel(viewModel: PaymentScreenViewModel) {
    IcaDevSettingsPanel(viewModel, onCloseClicked = { viewModel.toggleDevSettingsPanel() })
}
