/*
 * Shows an error screen built from the activity's stored error and ends the activity when it is
 * dismissed: a non-null activity.bsod is passed to an IcaBsodViewModel from the shared factory,
 * and IcaBsod gets a callback that finishes the activity.
 */
package se.valsanix.mss

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.common.fullScreen
import se.valsanix.mss.ui.common.IcaBsod
import se.valsanix.mss.ui.common.IcaBsodViewModel

internal class BsodRoute(private val activity: MainActivity) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        activity.fullScreen()
        val viewModel = viewModel<IcaBsodViewModel>(factory = mssViewModelFactory)
        // Captures the activity's current error once for this composition
        val currentBsod = remember { mutableStateOf(activity.bsod) }
        // While the captured value is non-null, updateBsod runs on every recomposition, not only
        // the first.
        currentBsod.value?.let {
            viewModel.updateBsod(it)
        }
        IcaBsod(viewModel = viewModel) {
            activity.finishActivityAndLog()
        }
    }
}
