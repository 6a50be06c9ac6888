/*
 * Builds the cart destination by creating the cart view model and the bulk-discount and
 * offer-details dialog view models from one shared factory. The cart view model is registered with
 * the activity's error listener, and CartScreen is rendered inside the app scaffold. Both forward
 * navigations pop the cart off the back stack first, and onBackPressed goes to the activity's
 * finishActivityAndLog rather than to the nav controller.
 */
package se.valsanix.mss

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel
import se.valsanix.mss.ui.cart.CartScreen
import se.valsanix.mss.ui.cart.CartScreenViewModel
import se.valsanix.mss.ui.common.fullScreen
import se.valsanix.mss.ui.common.navigateAndLog
import se.valsanix.mss.ui.common.IcaMssScaffold
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogViewModel

internal class CartScreenRoute(
    private val activity: MainActivity,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        activity.fullScreen()
        // viewModel() keeps each instance for as long as the current owner lives, so
        // recompositions reuse the same cart and dialog models.
        val screenViewModel = viewModel<CartScreenViewModel>(factory = mssViewModelFactory)
        val bulkDiscountDialogViewModel =
            viewModel<BulkDiscountDialogViewModel>(factory = mssViewModelFactory)
        val offerDetailsDialogViewModel =
            viewModel<OfferDetailsDialogViewModel>(factory = mssViewModelFactory)
        activity.ListenForBsod(navController, screenViewModel)
        IcaMssScaffold(viewModel = screenViewModel) { modifier ->
            CartScreen(
                viewModel = screenViewModel,
                bulkDiscountDialogViewModel = bulkDiscountDialogViewModel,
                offerDetailsDialogViewModel = offerDetailsDialogViewModel,
                onNavigate = { route ->
                    navController.popBackStack()
                    navController.navigateAndLog(route)
                },
                onNavigateToContactStoreStaff = { staffContact ->
                    navController.popBackStack()
                    activity.showContactStoreStaffScreen(
                        navController,
                        staffContact
                    )
                },
                onBackPressed = { activity.finishActivityAndLog() },
                modifier = modifier
            )
        }
    }
}
