/*
 * Pairs an MssStore with the distance text shown for it in store selection.
 */
package se.valsanix.mss.trip.store

import androidx.compose.runtime.Immutable
import se.valsanix.mss.models.MssStore

@Immutable
data class StoreSelectionMssStore(
    val store: MssStore,
    override val distanceAsText: String,
) : StoreSelectionStore
