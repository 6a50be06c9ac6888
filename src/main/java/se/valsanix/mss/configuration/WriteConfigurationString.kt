/*
 * Writes a String into these preferences under a key named by the configuration's remoteKey.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun MutablePreferences.writeConfigurationString(config: Configuration<*>, value: String) {
    this[stringPreferencesKey(config.remoteKey)] = value
}
