/*
 * Stores the value under the feature's remoteKey as a Long; a null or non-Long value throws.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

fun MutablePreferences.setFeatureLong(feature: Feature<*>, value: Any?) {
    this[longPreferencesKey(feature.remoteKey)] = value as Long
}
