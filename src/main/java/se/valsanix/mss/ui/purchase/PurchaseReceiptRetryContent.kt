package se.valsanix.mss.ui.purchase

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.common.IcaRetryCard

/**
 * Retry card shown when receipt fetch failed.
 *
 * Displays localized error text and a retry action. The pending state of the retry comes from
 * the ViewModel, and a click sends the receipt retry event to it.
 */
@Suppress("UnusedParameter")
class PurchaseReceiptRetryContent(private val viewModel: PurchaseReceiptScreenViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Fills the available space so the card sits centred within it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The pending flag is read again on each recomposition. The click lambda is remembered
            // per viewModel, so a new lambda is made only when the viewModel instance changes.
            IcaRetryCard(
                instructions = stringResource(R.string.failed_to_fetch_purchase_receipt_details),
                buttonType = IcaButtonType.Secondary,
                smallButton = false,
                isRetryInProgress = viewModel.isReceiptFetchRetryPending,
                onRetryClicked =
                    remember(viewModel) {
                        { viewModel.onEvent(PurchaseReceiptScreenEvent.OnPurchaseReceiptRetryClicked) }
                    },
                modifier = Modifier.padding(8.dp),
            )
        }
    }
}
