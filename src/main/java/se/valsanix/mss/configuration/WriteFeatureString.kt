/*
 * Writes a String into these preferences under a key named by the feature's remoteKey.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun MutablePreferences.writeFeatureString(feature: Feature<*>, value: String) {
    this[stringPreferencesKey(feature.remoteKey)] = value
}
