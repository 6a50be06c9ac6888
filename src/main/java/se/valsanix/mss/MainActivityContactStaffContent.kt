/*
 * Wraps the staff-contact composable as a function object that takes a Modifier and links its
 * callbacks to navigation and to the activity. The navigate and staff-contact callbacks pop the
 * current back-stack entry before moving on, so the next screen replaces this one instead of
 * stacking above it.
 */
package se.valsanix.mss

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import se.valsanix.mss.ui.common.IcaContactStaff
import se.valsanix.mss.ui.common.IcaContactStoreStaffViewModel
import se.valsanix.mss.ui.common.navigateAndLog

class MainActivityContactStaffContent(
    private val viewModel: IcaContactStoreStaffViewModel,
    private val navController: NavHostController,
    private val activity: MainActivity
) : @Composable
(Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        // Closing finishes the whole activity instead of popping the back stack.
        IcaContactStaff(
            viewModel = viewModel,
            onNavigate = {
                navController.popBackStack()

                navController.navigateAndLog(it)
            },
            modifier = modifier,
            onStaffContact = {
                navController.popBackStack()

                activity.showContactStoreStaffScreen(
                    navController,
                    it
                )
            },
            onExternalScreen = activity::navigateToExternalScreen,
            onClose = {
                activity.finishActivityAndLog()
            }
        )
    }
}
