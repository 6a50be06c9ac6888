package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

private class SetBooleanPreference(
    private val config: Configuration<*>,
    private val value: Any?,
) {
    operator fun invoke(preferences: MutablePreferences) {
        // The cast throws ClassCastException when value is null or not a Boolean.
        preferences[PreferencesKeys.booleanKey(config.remoteKey)] = value as Boolean
    }
}
