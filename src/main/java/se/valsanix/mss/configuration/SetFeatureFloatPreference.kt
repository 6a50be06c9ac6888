/*
 * Writes one feature's value into mutable preferences as a Float under the feature's remote key.
 */
package se.valsanix.mss.configuration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

private class SetFeatureFloatPreference(
    private val feature: Feature<*>,
    private val value: Any?,
) {
    operator fun invoke(preferences: MutablePreferences) {
        // A null or non-Float value makes this cast throw.
        preferences[floatPreferencesKey(feature.remoteKey)] = value as Float
    }
}
