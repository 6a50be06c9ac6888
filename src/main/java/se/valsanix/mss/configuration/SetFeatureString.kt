/*
 * Stores the value under the feature's remoteKey as a String; a null or non-String value throws.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun MutablePreferences.setFeatureString(feature: Feature<*>, value: Any?) {
    this[stringPreferencesKey(feature.remoteKey)] = value as String
}
