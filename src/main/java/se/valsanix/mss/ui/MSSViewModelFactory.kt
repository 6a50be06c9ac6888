/*
 * Builds view models through the Android view model factory and then gives Dagger-injectable ones
 * the app component.
 */
package se.valsanix.mss.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.valsanix.mss.dagger.AppComponent

class MSSViewModelFactory(application: Application, private val appComponent: AppComponent) : ViewModelProvider.AndroidViewModelFactory(
    application
) {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Models that do not implement AppComponent.Injectable are returned without injection.
    return (super.create(modelClass)).apply {
      when (this) {
        is AppComponent.Injectable -> inject(appComponent)
      }
    } as T
  }
}
