/*
 * Reads and writes the PersistentUIState values through a Preferences DataStore, and erases the
 * flagged ones each time the trip state flow emits Ready. Construction starts that collector in
 * the given scope at once, while the store itself is created only on first access.
 */
package se.valsanix.mss.ui.persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import se.valsanix.mss.trip.models.TripState

class PersistentUIStateManager(
    private val applicationIoScope: CoroutineScope,
    private val dataStoreProvider: () -> DataStore<Preferences>,
    private val tripStateFlow: Flow<TripState>,
) : PersistentUIStateStorage {
    /**
     * The provider is not called until a read, a write or a Ready-triggered clear first needs the
     * store.
     */
    private val dataStore: DataStore<Preferences> by lazy { dataStoreProvider() }

    init {
        listenForTripStateReady()
    }

    /**
     * Takes one snapshot of the stored preferences and yields null when the key is absent or was
     * cleared.
     */
    override suspend fun <T> get(state: PersistentUIState<T>): T? = dataStore.data.first()[state.preferencesKey]

    override suspend fun <T> set(
        state: PersistentUIState<T>,
        value: T?,
    ) {
        // A null value removes the key instead of storing it, so a later get returns null.
        value?.let {
            dataStore.edit { it[state.preferencesKey] = value }
        } ?: run {
            dataStore.edit { it.remove(state.preferencesKey) }
        }
    }

    private fun listenForTripStateReady() {
        tripStateFlow
            .filterIsInstance<TripState.Ready>()
            .onEach {
                clearWhenReady()
            }.launchIn(applicationIoScope)
    }

    private suspend fun clearWhenReady() {
        // Each shown subclass is a data object, so objectInstance gives its single instance; each
        // flagged key is removed in its own edit.
        PersistentUIState::class.sealedSubclasses
            .map { it.objectInstance as PersistentUIState<*> }.forEach {
                if (it.clearWhenReady) {
                    dataStore.edit { data -> data.remove(it.preferencesKey) }
                }
            }
    }
}
