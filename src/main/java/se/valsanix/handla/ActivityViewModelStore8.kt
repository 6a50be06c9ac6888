/*
 * Function object that returns the wrapped activity's viewModelStore, read on each invocation.
 */
package se.valsanix.handla

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore8(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
