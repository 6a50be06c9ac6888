/*
 * Writes one configuration's value into mutable preferences as a String under the configuration's
 * remote key.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

private class SetStringPreference(
    private val config: Configuration<*>,
    private val value: Any?,
) {
    operator fun invoke(preferences: MutablePreferences) {
        // A null or non-String value makes this cast throw.
        preferences[stringPreferencesKey(config.remoteKey)] = value as String
    }
}
