package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

fun MutablePreferences.setFeatureLong(feature: Feature<*>, value: Any?) {
    // The cast throws on null or an Int; only Long passes.
    this[PreferencesKeys.longKey(feature.remoteKey)] = value as Long
}
