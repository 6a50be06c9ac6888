/*
 * Builds the discounts-and-bonuses destination: it obtains the view model, switches the activity
 * to full screen, calls ListenForBsod and wraps the content in the app scaffold.
 */
package se.valsanix.mss

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import se.valsanix.mss.ui.common.IcaMssScaffold
import se.valsanix.mss.ui.common.fullScreen
import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.payment.DiscountsAndBonusesScreenViewModel

@Composable
fun AnimatedContentScope.DiscountsAndBonusesDestination(
    it: NavBackStackEntry,
    activity: MainActivity,
    navController: NavHostController,
) {
    // viewModel() keeps the instance in the current ViewModelStoreOwner, normally the back-stack
    // entry, so recomposition reuses it.
    val viewModel =
        viewModel<DiscountsAndBonusesScreenViewModel>(factory = mssViewModelFactory)
    activity.fullScreen()

    activity.ListenForBsod(navController, viewModel)

    // The scaffold supplies the modifier the content applies.
    IcaMssScaffold(viewModel) { modifier ->
        DiscountsAndBonusesContent(
            viewModel,
            navController,
            activity,
            modifier,
        )
    }
}
