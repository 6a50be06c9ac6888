/*
 * Turns the purchase confirmation screen into a navigation destination whose content is this class
 * invoked as a composable. Each composition fetches the view model, sets full screen, starts
 * ListenForBsod, then wraps the screen in the scaffold and maps its callbacks onto the navigation
 * controller and the activity.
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
import se.valsanix.mss.ui.purchase.PurchaseConfirmationScreen
import se.valsanix.mss.ui.purchase.PurchaseConfirmationScreenViewModel

/**
 * Route for purchase confirmation screen.
 *
 * Navigating away or opening the staff contact screen first pops this screen off the back stack.
 */
internal class PurchaseConfirmationRoute(
    private val activity: MainActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The animated scope and back-stack entry are never read; they exist only to match the
     * destination content signature.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Scoped to the current view model store owner, so recompositions reuse one instance
        // instead of asking the factory for a new one.
        val viewModel = viewModel<PurchaseConfirmationScreenViewModel>(factory = mssViewModelFactory)

        activity.fullScreen()
        activity.ListenForBsod(navController, viewModel)

        // Popping before navigating keeps confirmation off the stack. The receipt path skips the
        // pop and passes payments through activity.currentReceipt, because the receipt route takes
        // no arguments.
        IcaMssScaffold(
            viewModel = viewModel,
        ) { modifier ->
            PurchaseConfirmationScreen(
                modifier = modifier,
                viewModel = viewModel,
                onNavigate = {
                    navController.popBackStack()
                    navController.navigateAndLog(it)
                },
                onNavigateToContactStoreStaff = { staffContact ->
                    navController.popBackStack()
                    activity.showContactStoreStaffScreen(navController, staffContact)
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
