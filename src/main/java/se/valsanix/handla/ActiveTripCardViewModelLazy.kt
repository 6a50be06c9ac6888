/*
 * Resolves ActiveTripCardViewModel through a ViewModelProvider bound to the activity, using
 * mssViewModelFactory, so repeated calls on one activity return the same stored instance.
 */
package se.valsanix.handla

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.valsanix.mss.ui.external.activetrip.ActiveTripCardViewModel
import se.valsanix.mss.ui.mssViewModelFactory

internal class ActiveTripCardViewModelLazy(private val activity: ComponentActivity) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val factory = mssViewModelFactory
        return ViewModelProvider(activity, factory).get(ActiveTripCardViewModel::class.java)
    }
}
