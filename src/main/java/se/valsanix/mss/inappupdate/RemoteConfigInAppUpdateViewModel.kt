/*
 * Compares the host app's version code with minimum and target version codes read from Firebase
 * Remote Config during injection. It emits an update type at most once through
 * checkForAppUpdateFlow: 1 when the app is below the minimum and 0 when it is only below the
 * target. Collectors never see the initial null, and because the value lives in a ViewModel a
 * collector that subscribes later still receives the last emitted type.
 */
package se.valsanix.mss.inappupdate

import androidx.lifecycle.ViewModel

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.init.FBRC_KEY_MSS_APP_MINIMUM_VERSION
import se.valsanix.mss.init.FBRC_KEY_MSS_APP_TARGET_VERSION
import se.valsanix.mss.models.HostApplicationData

import timber.log.Timber

class RemoteConfigInAppUpdateViewModel : ViewModel(), AppComponent.Injectable {

    @Inject
    lateinit var hostApplicationData: HostApplicationData

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Once set, later calls to initiateInAppUpdateIfAvailable on this instance emit nothing
     * further.
     */
    private var isUserNotified = false

    private val _checkForAppUpdateFlow = MutableStateFlow<Int?>(value = null)
    /**
     * filterNotNull hides the initial null, so collectors only receive a value after a real update
     * decision.
     */
    val checkForAppUpdateFlow = _checkForAppUpdateFlow.asStateFlow().filterNotNull()

    /**
     * The minimum check comes first, so mandatory wins when both apply; with version 10, minimum
     * 12 and target 15 it emits 1, and with version 13 it emits 0.
     */
    private fun initiateInAppUpdateIfAvailable(minVersionCode: Long, targetVersionCode: Long) {
        when {
            hostApplicationData.appVersionCode < minVersionCode -> {
                Timber.d("Mandatory app update available!")
                if (isUserNotified.not()) {
                    // 1 = immediate (mandatory) update
                    _checkForAppUpdateFlow.tryEmit(value = 1)
                    isUserNotified = true
                }
            }

            hostApplicationData.appVersionCode < targetVersionCode -> {
                Timber.d("Recommended app update available!")
                if (isUserNotified.not()) {
                    // 0 = flexible (recommended) update
                    _checkForAppUpdateFlow.tryEmit(value = 0)
                    isUserNotified = true
                }
            }

            else -> Timber.d("No app update available!")
        }
    }

    /**
     * The check runs only after injection, because it reads the injected remoteConfig and
     * hostApplicationData.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)

        // Check current app version against the remote configurations
        initiateInAppUpdateIfAvailable(
            minVersionCode = remoteConfig.getLong(FBRC_KEY_MSS_APP_MINIMUM_VERSION),
            targetVersionCode = remoteConfig.getLong(FBRC_KEY_MSS_APP_TARGET_VERSION),
        )
    }
}
