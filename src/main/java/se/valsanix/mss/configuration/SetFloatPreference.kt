/*
 * Writes one configuration's value into mutable preferences as a Float under the configuration's
 * remote key.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

private class SetFloatPreference(
    private val config: Configuration<*>,
    private val value: Any?,
) {
    operator fun invoke(preferences: MutablePreferences) {
        // A null or non-Float value makes this cast throw.
        preferences[floatPreferencesKey(config.remoteKey)] = value as Float
    }
}
