/*
 * Supplies the activity-scoped RemoteConfigInAppUpdateViewModel as a plain function, built through
 * the shared mssViewModelFactory.
 */
package se.valsanix.mss.inappupdate

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import se.valsanix.mss.ui.mssViewModelFactory

internal class RemoteConfigViewModelProvider(
    private val activity: ComponentActivity,
) : () -> RemoteConfigInAppUpdateViewModel {

    override fun invoke(): RemoteConfigInAppUpdateViewModel {
        // The activity owns the store, so repeated calls return the same instance for that
        // activity.
        return ViewModelProvider(activity, mssViewModelFactory).get(RemoteConfigInAppUpdateViewModel::class.java)
    }
}
