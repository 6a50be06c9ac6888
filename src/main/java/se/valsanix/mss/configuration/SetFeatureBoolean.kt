/*
 * Stores the value under the feature's remoteKey as a Boolean; a null or non-Boolean value throws.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

fun MutablePreferences.setFeatureBoolean(feature: Feature<*>, value: Any?) {
    this[booleanPreferencesKey(feature.remoteKey)] = value as Boolean
}
