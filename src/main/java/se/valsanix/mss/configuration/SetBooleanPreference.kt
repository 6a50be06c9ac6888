/*
 * Writes one configuration's value into mutable preferences as a Boolean under the configuration's
 * remote key.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

private class SetBooleanPreference(
    private val config: Configuration<*>,
    private val value: Any?,
) {
    operator fun invoke(preferences: MutablePreferences) {
        // A null or non-Boolean value makes this cast throw.
        preferences[booleanPreferencesKey(config.remoteKey)] = value as Boolean
    }
}
