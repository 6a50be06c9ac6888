/*
 * Reads a remote-config boolean that ThemeRepositoryImpl checks before applying a theme; when it
 * is false the app is forced to light mode.
 */
package se.valsanix.handla.common.ui.theme

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class ThemeConfig @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig,
) {
    fun isDarkModeEnabled(): Boolean = remoteConfig.getBoolean(REMOTE_CONFIG_DARK_MODE)

    companion object {
        const val REMOTE_CONFIG_DARK_MODE = "android_enable_dark_mode"
    }
}
