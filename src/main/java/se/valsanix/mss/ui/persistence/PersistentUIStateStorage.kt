/*
 * Typed read and write of persistent UI states, where null means absent.
 */
package se.valsanix.mss.ui.persistence

interface PersistentUIStateStorage {
    suspend fun <T> get(state: PersistentUIState<T>): T?

    suspend fun <T> set(
        state: PersistentUIState<T>,
        value: T?,
    )
}
