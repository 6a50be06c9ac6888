/*
 * Writes a Float into these preferences under a key named by the configuration's remoteKey.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

fun MutablePreferences.writeConfigurationFloat(config: Configuration<*>, value: Float) {
    this[floatPreferencesKey(config.remoteKey)] = value
}
