/*
 * Function object returning the activity's default ViewModelProvider.Factory, read when invoked
 * rather than when constructed.
 */
package se.valsanix.handla

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactory1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
