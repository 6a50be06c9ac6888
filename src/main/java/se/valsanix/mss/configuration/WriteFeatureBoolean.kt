/*
 * Writes a Boolean into these preferences under a key named by the feature's remoteKey.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

fun MutablePreferences.writeFeatureBoolean(feature: Feature<*>, value: Boolean) {
    this[booleanPreferencesKey(feature.remoteKey)] = value
}
