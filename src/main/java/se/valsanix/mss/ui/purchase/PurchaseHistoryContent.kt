/*
 * Draws the body of the purchase history screen as a pull-to-refresh column that holds the
 * receipts section. It reads all its values from the PurchaseHistoryContent receiver. A swipe
 * sends OnSwipeToRefresh through onEvent. The receipts section gets that same onEvent, plus
 * onPurchaseDetailsEvent, for its own interactions.
 */
package se.valsanix.mss.ui.purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
internal operator fun PurchaseHistoryContent.invoke(
    paddingValues: PaddingValues
) {
    // The refresh state follows the receiver's isRefreshing, so the indicator stays visible until
    // the screen state clears that flag.
    val pullToRefreshState = rememberSwipeRefreshState(isRefreshing = isRefreshing)

    SwipeRefresh(
        state = pullToRefreshState,
        onRefresh = remember(onEvent) { { onEvent(PurchaseHistoryScreenEvent.OnSwipeToRefresh) } },
        indicator = { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                backgroundColor = colors.constantWhite,
                contentColor = colors.accent
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colors.backgroundDefault)
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // hasNoReceipts is passed on as showNoReceipts, and onEvent as the history-screen
            // handler. The 7 dp start and end padding is the only horizontal inset in this layout.
            PurchaseReceiptsSection(
                purchase = lastPurchase,
                remainingActiveTimeText = remainingActiveTimeText,
                purchaseReceipts = purchaseReceipts,
                showNoReceipts = hasNoReceipts,
                modifier = Modifier.padding(start = 7.dp, end = 7.dp),
                isPurchaseReceiptsPending = isPurchaseReceiptsPending,
                isPurchaseConfirmationPending = isPurchaseConfirmationPending,
                showPurchaseReceiptsTryAgain = showPurchaseReceiptsTryAgain,
                isPurchaseRetryReloadReceiptsPending = isPurchaseRetryReloadReceiptsPending,
                onPurchaseHistoryScreenEvent = onEvent,
                onPurchaseDetailsEvent = onPurchaseDetailsEvent
            )
        }
    }
}
