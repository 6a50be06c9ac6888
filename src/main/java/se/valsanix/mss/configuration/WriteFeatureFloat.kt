/*
 * Writes a Float into these preferences under a key named by the feature's remoteKey.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

fun MutablePreferences.writeFeatureFloat(feature: Feature<*>, value: Float) {
    this[floatPreferencesKey(feature.remoteKey)] = value
}
