/*
 * Holds dependencies that the app-level Dagger component fills in, and forwards an automatic
 * assistance request to the assistance manager. The lateinit fields stay unset until inject runs,
 * so reading any of them earlier throws.
 */
package se.valsanix.mss

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import se.valsanix.mss.assistance.AssistanceManager
import se.valsanix.mss.assistance.RequestAssistanceReason
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.external.NavigateToExternalScreenCallback
import se.valsanix.mss.foreground.MssForegroundLifecycleObserver
import se.valsanix.mss.trip.TripManager
import se.valsanix.mss.user.UserSettingsProvider

/**
 * ViewModel for [MainActivity].
 */
class MainActivityViewModel : ViewModel(), AppComponent.Injectable {

    @Inject lateinit var assistanceManager: AssistanceManager
    @Inject lateinit var navigateToExternalScreenCallback: NavigateToExternalScreenCallback
    @Inject lateinit var tripManager: TripManager
    @Inject lateinit var userSettingsProvider: UserSettingsProvider
    @Inject lateinit var mssForegroundLifecycleObserver: MssForegroundLifecycleObserver

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * Always reports the Automatic reason, whatever triggered the call.
     */
    fun requestAssistance() {
        assistanceManager.notifyRequestAssistance(RequestAssistanceReason.Automatic)
    }
}
