/*
 * Writes a Long into these preferences under a key named by the configuration's remoteKey.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

fun MutablePreferences.writeConfigurationLong(config: Configuration<*>, value: Long) {
    this[longPreferencesKey(config.remoteKey)] = value
}
