/*
 * Writes one configuration's value into mutable preferences as a Long under the configuration's
 * remote key.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

private class SetLongPreference(
    private val config: Configuration<*>,
    private val value: Any?,
) {
    operator fun invoke(preferences: MutablePreferences) {
        // A null or non-Long value makes this cast throw.
        preferences[longPreferencesKey(config.remoteKey)] = value as Long
    }
}
