/*
 * Builds the payment destination and publishes its view model on the activity for as long as the
 * destination stays in composition.
 */
package se.valsanix.mss

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import se.valsanix.mss.ui.common.IcaMssScaffold
import se.valsanix.mss.ui.common.fullScreen
import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.payment.PaymentScreenViewModel

@Composable
fun AnimatedContentScope.PaymentDestination(
    it: NavBackStackEntry,
    activity: MainActivity,
    navController: NavHostController,
) {
    val viewModel =
        viewModel<PaymentScreenViewModel>(factory = mssViewModelFactory)

    // Keyed on the view model, so a new instance replaces the activity's reference, and leaving
    // composition sets it back to null.
    DisposableEffect(viewModel) {
        activity.currentPaymentScreenViewModel = viewModel
        onDispose {
            // Activity code reading currentPaymentScreenViewModel then sees null instead of a view
            // model whose screen is gone.
            activity.currentPaymentScreenViewModel = null
        }
    }

    activity.fullScreen()

    activity.ListenForBsod(navController, viewModel)

    IcaMssScaffold(viewModel) { modifier ->
        PaymentContent(
            viewModel,
            navController,
            activity,
            modifier,
        )
    }
}
