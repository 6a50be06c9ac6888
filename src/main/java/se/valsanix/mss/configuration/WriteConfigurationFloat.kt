package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Stores under config.remoteKey as a float key; read back with floatKey.
 */
fun MutablePreferences.writeConfigurationFloat(config: Configuration<*>, value: Float) {
    this[PreferencesKeys.floatKey(config.remoteKey)] = value
}
