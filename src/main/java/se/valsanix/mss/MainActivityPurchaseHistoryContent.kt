/*
 * Renders the purchase history destination. It gets a PurchaseHistoryScreenViewModel from the
 * shared factory, switches the activity to full screen, passes that view model to ListenForBsod
 * and hosts PurchaseHistoryContent inside IcaMssScaffold. The scope and back-stack entry
 * parameters are not read.
 */
package se.valsanix.mss

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import se.valsanix.mss.ui.common.IcaMssScaffold
import se.valsanix.mss.ui.common.fullScreen
import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.purchase.PurchaseHistoryScreenViewModel

class MainActivityPurchaseHistoryContent(
    private val activity: MainActivity,
    private val navController: NavHostController
) : @Composable
(AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    @NonRestartableComposable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // viewModel() ties the instance to the current ViewModelStoreOwner, so recompositions get
        // the same view model back.
        val viewModel = viewModel<PurchaseHistoryScreenViewModel>(factory = mssViewModelFactory)

        activity.fullScreen()
        // ListenForBsod and the scaffold share this one view model instance.
        activity.ListenForBsod(navController = navController, viewModel = viewModel)
        IcaMssScaffold(
            viewModel = viewModel,
            content = { modifier -> PurchaseHistoryContent(viewModel, navController, activity)(modifier) }
        )
    }
}
