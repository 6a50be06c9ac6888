package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Stores under config.remoteKey as a boolean key; read back with booleanKey.
 */
fun MutablePreferences.writeConfigurationBoolean(config: Configuration<*>, value: Boolean) {
    this[PreferencesKeys.booleanKey(config.remoteKey)] = value
}
