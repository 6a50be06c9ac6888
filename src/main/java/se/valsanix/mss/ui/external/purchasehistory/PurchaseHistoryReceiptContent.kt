/*
 * Renders the shared purchase receipt screen inside PurchaseHistoryReceiptActivity, using that
 * activity's view model and finishing the activity on any navigation request, whatever the route.
 */
package se.valsanix.mss.ui.external.purchasehistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.purchase.PurchaseReceiptScreen

class PurchaseHistoryReceiptContent(private val activity: PurchaseHistoryReceiptActivity) {

    @Composable
    operator fun invoke(modifier: Modifier) {
        val viewModel = activity.viewModel

        PurchaseReceiptScreen(
            viewModel = viewModel,
            onNavigate = remember(activity) { { _: NavRoute -> activity.finish() } },
            onNavigateUp = remember(activity) { { activity.finish() } },
            modifier = modifier
        )
    }

}
