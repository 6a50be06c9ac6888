/*
 * Renders the purchase history screen inside a modifier supplied by the caller, using a view model
 * passed in at construction rather than fetched here.
 */
package se.valsanix.mss

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import se.valsanix.mss.ui.common.navigateAndLog
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.purchase.PurchaseHistoryScreen
import se.valsanix.mss.ui.purchase.PurchaseHistoryScreenViewModel

/**
 * Content composable for purchase history screen.
 */
internal class PurchaseHistoryContent(
    private val viewModel: PurchaseHistoryScreenViewModel,
    private val navController: NavHostController,
    private val activity: MainActivity,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        // Unlike the purchase routes, nothing is popped before navigating, so history stays on the
        // back stack. Payments reach the receipt screen through activity.currentReceipt.
        PurchaseHistoryScreen(
            modifier = modifier,
            viewModel = viewModel,
            onNavigate = { navController.navigateAndLog(it) },
            onNavigateToReceipt = { payments ->
                activity.currentReceipt = payments
                navController.navigateAndLog(NavRoute.PurchaseReceiptScreen())
            },
            onBackPressed = { activity.finishActivityAndLog() },
        )
    }
}
