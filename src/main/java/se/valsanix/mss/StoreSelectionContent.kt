/*
 * Binds the store selection screen to navigation and to the hosting activity. Each callback is
 * remembered against the controller or activity it uses, so the lambdas are rebuilt only when
 * those change. Route changes and the staff contact screen replace the current back stack entry.
 * External screens go through the activity, and back finishes it.
 */
package se.valsanix.mss

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import se.valsanix.mss.external.NavigateToExternalScreenType
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.ui.common.navigateAndLog
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.storeselection.StoreSelectionScreen
import se.valsanix.mss.ui.storeselection.StoreSelectionScreenViewModel

@Composable
fun StoreSelectionContent(
    model: StoreSelectionScreenViewModel,
    controller: NavHostController,
    activity: MainActivity,
    modifier: Modifier
) {
    StoreSelectionScreen(
        viewModel = model,
        onNavigate = remember(controller) {
            { route: NavRoute ->
                controller.popBackStack()
                // Popping first removes the current entry, so the chosen route replaces it instead
                // of stacking on top.
                controller.navigateAndLog(route)
            }
        },
        onNavigateToContactStoreStaff = remember(controller, activity) {
            { staffContact: StaffContact ->
                controller.popBackStack()
                // The staff contact is stored on the activity before its route opens, after the
                // same pop.
                activity.showContactStoreStaffScreen(controller, staffContact)
            }
        },
        onNavigateToExternalScreen = remember(activity) {
            { type: NavigateToExternalScreenType ->
                activity.navigateToExternalScreen(type)
            }
        },
        onBackPressed = remember(activity) {
            {
                // Back here ends the activity instead of popping, with the exit logged first.
                activity.finishActivityAndLog()
            }
        },
        modifier = modifier
    )
}
