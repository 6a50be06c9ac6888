/*
 * Binds the discounts-and-bonuses screen to app navigation by turning each screen callback into a
 * navigation-controller or activity call.
 */
package se.valsanix.mss

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import se.valsanix.mss.ui.common.navigateAndLog
import se.valsanix.mss.ui.payment.DiscountsAndBonusesScreen
import se.valsanix.mss.ui.payment.DiscountsAndBonusesScreenViewModel

@Composable
internal fun DiscountsAndBonusesContent(
    viewModel: DiscountsAndBonusesScreenViewModel,
    navController: NavHostController,
    activity: MainActivity,
    modifier: Modifier,
) {
    // Popping before navigating replaces this entry, so back from the new route skips this screen;
    // a back press here finishes the whole activity.
    DiscountsAndBonusesScreen(
        viewModel = viewModel,
        onNavigate = { route ->
            navController.popBackStack()
            navController.navigateAndLog(route)
        },
        onNavigateToContactStoreStaff = { staffContact ->
            activity.showContactStoreStaffScreen(navController, staffContact)
        },
        onBackPressed = {
            activity.finishActivityAndLog()
        },
        modifier = modifier,
    )
}
