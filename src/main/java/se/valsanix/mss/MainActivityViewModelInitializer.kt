/*
 * Hands out the activity-scoped MainActivityViewModel from the shared factory, so repeated calls
 * on one activity yield the same instance.
 */
package se.valsanix.mss

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import se.valsanix.mss.ui.mssViewModelFactory

class MainActivityViewModelInitializer(private val activity: ComponentActivity) : () -> MainActivityViewModel {
    override operator fun invoke() =
        ViewModelProvider(
            activity,
            mssViewModelFactory
        ).get(MainActivityViewModel::class.java)
}
