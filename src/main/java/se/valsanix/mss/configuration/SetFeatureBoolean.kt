package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

fun MutablePreferences.setFeatureBoolean(feature: Feature<*>, value: Any?) {
    // The cast throws if value is null or not a Boolean.
    this[PreferencesKeys.booleanKey(feature.remoteKey)] = value as Boolean
}
