/*
 * Follows the confirmation route's pattern for the exit code and receipt screen. Each composition
 * fetches its view model, sets full screen, starts ListenForBsod and shows the screen inside the
 * scaffold, forwarding its callbacks to navigation or the activity.
 */
package se.valsanix.mss

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import se.valsanix.mss.ui.common.IcaMssScaffold
import se.valsanix.mss.ui.common.fullScreen
import se.valsanix.mss.ui.common.navigateAndLog
import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.purchase.PurchaseExitCodeAndReceiptScreen
import se.valsanix.mss.ui.purchase.PurchaseExitCodeAndReceiptScreenViewModel

/**
 * Route for exit code and receipt screen.
 *
 * Navigating away first pops this screen off the back stack.
 */
internal class PurchaseExitCodeAndReceiptRoute(
    private val activity: MainActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Only the captured activity and controller are used; both invoke parameters are ignored.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The same instance goes to ListenForBsod, the scaffold and the screen, so all three share
        // one view model.
        val viewModel = viewModel<PurchaseExitCodeAndReceiptScreenViewModel>(factory = mssViewModelFactory)

        activity.fullScreen()
        activity.ListenForBsod(navController, viewModel)

        // Generic navigation removes this entry first, but the receipt path leaves it below the
        // receipt screen and hands payments over through activity.currentReceipt, since
        // PurchaseReceiptScreen() carries no arguments. Back finishes the whole activity.
        IcaMssScaffold(
            viewModel = viewModel,
        ) { modifier ->
            PurchaseExitCodeAndReceiptScreen(
                modifier = modifier,
                viewModel = viewModel,
                onNavigate = {
                    navController.popBackStack()
                    navController.navigateAndLog(it)
                },
                onNavigateToReceipt = { payments ->
                    activity.currentReceipt = payments
                    navController.navigateAndLog(NavRoute.PurchaseReceiptScreen())
                },
                onBackPressed = { activity.finishActivityAndLog() },
            )
        }
    }
}
