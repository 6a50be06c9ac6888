/*
 * Each data object names one UI value kept in Preferences DataStore and gives it a typed key.
 * Because clearWhenReady defaults to true, both values are erased once the trip becomes ready.
 */
package se.valsanix.mss.ui.persistence

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

sealed class PersistentUIState<T>(val clearWhenReady: Boolean = true) :
    PersistentUIStatePreferenceKey<T> {
    data object ShoppingListsTabActive : PersistentUIState<Boolean>() {
        override val preferencesKey: Preferences.Key<Boolean> by lazy {
            booleanPreferencesKey("ShoppingListsTabActive")
        }
    }

    data object ActiveShoppingListId : PersistentUIState<String>() {
        override val preferencesKey: Preferences.Key<String> by lazy {
            stringPreferencesKey("ActiveShoppingListId")
        }
    }
}
