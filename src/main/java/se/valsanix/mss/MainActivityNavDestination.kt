/*
 * Builds the main navigation destination. It gets the contact-store view model from the shared
 * factory, puts the activity in full screen, starts the error listener and runs a one-time launch
 * effect. A staff contact handed over through the shared reference is pushed into the view model.
 * So is the contact that was read from the activity on first composition and then kept in saved
 * state. The same view-model instance also drives the scaffold's dev-settings panel. The
 * scaffold's content is built from that view model, the nav controller and the activity.
 */
package se.valsanix.mss

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.common.IcaContactStoreStaffViewModel
import se.valsanix.mss.ui.common.IcaMssScaffold
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.common.fullScreen

internal class MainActivityNavDestination(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val staffContactScreen: Ref.ObjectRef<StaffContact?>,
) {
    @Composable
    @Suppress("FunctionName", "LongMethod")
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        val icaContactStoreViewModel: IcaContactStoreStaffViewModel = viewModel(factory = mssViewModelFactory)
        activity.fullScreen()
        // This only compiles because the contact-store view model is a subtype of the dev-settings
        // view model; both names refer to one object.
        val devViewModel: IcaDevSettingsPanelViewModel = icaContactStoreViewModel
        activity.ListenForBsod(navController, devViewModel)
        // Keyed on the activity, so the effect object is created once per activity instance rather
        // than on each recomposition.
        val onLaunched = remember(activity) { MainActivityLaunchedEffect(activity) }
        // The key is a constant, so the effect starts once when the destination enters composition
        // and is not restarted by recompositions.
        LaunchedEffect(true) { onLaunched(this) }
        // A pending staff contact is consumed once and then cleared
        staffContactScreen.element?.let { staffContact ->
            icaContactStoreViewModel.updateStaffContact(staffContact)
            staffContactScreen.element = null
        }
        // The saveable initialiser reads the activity's contact only on first composition and
        // restores it after recreation. Later changes on the activity are not seen, yet this value
        // is pushed to the view model on every recomposition.
        val openScreen = rememberSaveable { mutableStateOf(activity.staffContact) }
        staffContactOf(openScreen)?.let { staffContact -> icaContactStoreViewModel.updateStaffContact(staffContact) }

        IcaMssScaffold(
            viewModel = devViewModel,
            content = { modifier -> MainActivityContactStaffContent(icaContactStoreViewModel, navController, activity)(modifier) },
        )
    }

    /**
     * Reading the value during composition subscribes this destination to changes of the state.
     */
    private fun staffContactOf(openScreen: MutableState<StaffContact?>) = openScreen.value
}
