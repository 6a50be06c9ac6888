/*
 * Writes a Boolean into these preferences under a key named by the configuration's remoteKey.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

fun MutablePreferences.writeConfigurationBoolean(config: Configuration<*>, value: Boolean) {
    this[booleanPreferencesKey(config.remoteKey)] = value
}
