/*
 * Renders the purchase receipt destination and decides how leaving it behaves. A receipt id can
 * come from two places: the back-stack entry's typed route and the constructor's receiptId. Both
 * ids, plus the activity's currentReceipt, go to updateReceipt, and the navigation callbacks
 * branch on which id is present.
 */
package se.valsanix.mss

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import se.valsanix.mss.ui.common.IcaMssScaffold
import se.valsanix.mss.ui.common.fullScreen
import se.valsanix.mss.ui.common.navigateAndLog
import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.purchase.PurchaseReceiptScreen
import se.valsanix.mss.ui.purchase.PurchaseReceiptScreenViewModel

class MainActivityPurchaseReceiptContent(
    private val activity: MainActivity,
    private val receiptId: Long?,
    private val navController: NavHostController
) : @Composable
(AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    @NonRestartableComposable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val viewModel = viewModel<PurchaseReceiptScreenViewModel>(factory = mssViewModelFactory)
        activity.fullScreen()

        // toRoute decodes the entry's arguments into NavRoute.PurchaseReceiptScreen.
        val route: NavRoute.PurchaseReceiptScreen = entry.toRoute()

        // This call sits directly in the composable body, not in an effect, so it runs again on
        // every recomposition.
        viewModel.updateReceipt(
            route.receiptId,
            activity.currentReceipt,
            receiptId
        )

        activity.ListenForBsod(navController = navController, viewModel = viewModel)
        IcaMssScaffold(
            viewModel = viewModel,
            content = { modifier ->
                PurchaseReceiptScreen(
                    viewModel = viewModel,
                    onNavigate = {
                        if (route.receiptId == null) {
                            // With no route id, this receipt screen leaves the stack before the
                            // next destination opens.
                            navController.popBackStack()
                        }

                        navController.navigateAndLog(it)
                    },
                    onNavigateUp = {
                        if (route.receiptId != null) {
                            navController.navigateUp()
                        } else if (receiptId != null) {
                            // With no route id but a constructor id, going up ends the activity
                            // instead of returning to an earlier screen.
                            activity.finishActivityAndLog()
                        } else {
                            navController.navigateUp()
                        }
                    },
                    modifier = modifier,
                )
            }
        )
    }
}
