/*
 * Renders purchase receipts as content for an animated-visibility block, with one ReceiptItem per
 * receipt. The class holds the receipts, the last purchase, several loading and retry flags, a
 * remaining-time text and two event callbacks. Its invoke passes the same flags and callbacks to
 * every item and adds only position-based values. Actions inside items go back out through onEvent
 * and onPurchaseDetailsEvent.
 */
package se.valsanix.mss.ui.purchase

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.valsanix.mss.models.PurchaseReceipt
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.ui.common.IcaPurchaseDetailsEvent
import se.valsanix.mss.ui.theme.defaultListItemSpacing

/**
 * Implementing the composable function type with an AnimatedVisibilityScope receiver lets an
 * instance be passed wherever such a content lambda is expected.
 */
private class ReceiptsAnimatedContent(
    private val receipts: List<PurchaseReceipt>?,
    private val lastPurchase: LastPurchase,
    private val hasNoReceipts: Boolean,
    private val isPurchaseReceiptsPending: Boolean,
    private val isPurchaseConfirmationPending: Boolean,
    private val showPurchaseReceiptsTryAgain: Boolean,
    private val isPurchaseRetryReloadReceiptsPending: Boolean,
    private val remainingActiveTimeText: String,
    private val onEvent: (PurchaseHistoryScreenEvent) -> Unit,
    private val onPurchaseDetailsEvent: (IcaPurchaseDetailsEvent) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    /**
     * Receipts must be non-null when this runs, because the list is read with a non-null assertion
     * and a null list throws NullPointerException.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // Items are laid out top to bottom with defaultListItemSpacing between them and 8 dp
            // of padding after the last one. With three receipts, only index 0 gets isFirst and
            // onlyReceipt is false for all of them, while a single receipt gets both flags set to
            // true.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(bottom = 8.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(space = defaultListItemSpacing),
                content = {
                    itemsIndexed(items = receipts!!) { index, element ->
                        ReceiptItem(
                            lastPurchase = lastPurchase,
                            receipt = element,
                            noReceipts = hasNoReceipts,
                            onlyReceipt = receipts.size == 1,
                            pendingPurchaseDetails = isPurchaseReceiptsPending,
                            pendingReloadReceipt = isPurchaseConfirmationPending,
                            showTryAgain = showPurchaseReceiptsTryAgain,
                            isRetryingReloadReceipts = isPurchaseRetryReloadReceiptsPending,
                            isFirst = index == 0,
                            remainingActiveTimeText = remainingActiveTimeText,
                            onEvent = onEvent,
                            onPurchaseDetailsEvent = onPurchaseDetailsEvent,
                            modifier = Modifier.padding(start = 1.dp, end = 1.dp),
                        )
                    }
                },
            )
        }
    }
}
