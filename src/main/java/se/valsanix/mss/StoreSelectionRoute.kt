/*
 * Builds the store-selection destination, where one view model from the shared factory feeds both
 * the activity's error listener and the scaffold. The scaffold's content lambda passes its
 * argument on to StoreSelectionContent together with the nav controller and activity.
 */
package se.valsanix.mss

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.common.fullScreen
import se.valsanix.mss.ui.common.IcaMssScaffold
import se.valsanix.mss.ui.storeselection.StoreSelectionScreenViewModel

internal class StoreSelectionRoute(
    private val activity: MainActivity,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        activity.fullScreen()
        val viewModel = viewModel<StoreSelectionScreenViewModel>(factory = mssViewModelFactory)
        activity.ListenForBsod(navController, viewModel)
        IcaMssScaffold(viewModel = viewModel) {
            // it is the value IcaMssScaffold hands to its content lambda, forwarded unchanged.
            StoreSelectionContent(viewModel, navController, activity, it)
        }
    }
}
