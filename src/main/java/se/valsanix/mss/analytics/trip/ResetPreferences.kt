/*
 * Removes every stored key from the preferences being edited.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.resetPreferences() {
    this.clear()
}
