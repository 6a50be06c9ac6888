/*
 * Reads minimum and target version codes from Firebase Remote Config once, at construction, and
 * compares them with this build's code. A build below the minimum emits AppUpdateType.IMMEDIATE
 * through checkForAppUpdate, a build below only the target emits FLEXIBLE, and otherwise nothing
 * is emitted.
 */
package se.valsanix.handla

import androidx.lifecycle.ViewModel
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import timber.log.Timber

class RemoteConfigInAppUpdateViewModel @Inject constructor(
    remoteConfig: FirebaseRemoteConfig
) : ViewModel() {

    /**
     * Carries the AppUpdateType constant for the update flow to start.
     */
    val checkForAppUpdate = ActionLiveData<Int>()
    private var isUserNotified: Boolean = false

    init {
        initiateInAppUpdateIfAvailable(
            minVersionCode = remoteConfig.getLong(KEY_MINIMUM_VERSION),
            targetVersionCode = remoteConfig.getLong(KEY_TARGET_VERSION)
        )
    }

    // 26047400 is the version code of this build
    private fun initiateInAppUpdateIfAvailable(minVersionCode: Long, targetVersionCode: Long) {
        when {
            // Minimum is checked first, so a build below both values gets IMMEDIATE; for example,
            // minimum 26047401 and target 26047500 send IMMEDIATE, not FLEXIBLE.
            26047400L < minVersionCode -> {
                Timber.d("Mandatory app update available!")
                if (!isUserNotified) {
                    checkForAppUpdate.sendAction(AppUpdateType.IMMEDIATE)
                    isUserNotified = true
                }
            }
            26047400L < targetVersionCode -> {
                Timber.d("Recommended app update available!")
                if (!isUserNotified) {
                    checkForAppUpdate.sendAction(AppUpdateType.FLEXIBLE)
                    isUserNotified = true
                }
            }
            else -> {
                Timber.d("No app update available!")
            }
        }
    }

    companion object {
        const val KEY_MINIMUM_VERSION = "app_version_minimum"
        const val KEY_TARGET_VERSION = "app_version_target"
    }

}
