/*
 * Writes a Long into these preferences under a key named by the feature's remoteKey.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

fun MutablePreferences.writeFeatureLong(feature: Feature<*>, value: Long) {
    this[longPreferencesKey(feature.remoteKey)] = value
}
