/*
 * Gives each persistent UI state its typed DataStore preferences key.
 */
package se.valsanix.mss.ui.persistence

import androidx.datastore.preferences.core.Preferences

interface PersistentUIStatePreferenceKey<T> {
    val preferencesKey: Preferences.Key<T>
}
