package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

fun MutablePreferences.setFeatureString(feature: Feature<*>, value: Any?) {
    // The cast throws if value is null or not a String.
    this[PreferencesKeys.stringKey(feature.remoteKey)] = value as String
}
