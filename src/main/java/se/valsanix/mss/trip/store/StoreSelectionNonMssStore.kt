/*
 * Same shape as the MSS variant, but wraps a NonMssStore together with its distance text.
 */
package se.valsanix.mss.trip.store

import androidx.compose.runtime.Immutable
import se.valsanix.mss.models.NonMssStore

@Immutable
data class StoreSelectionNonMssStore(
    val store: NonMssStore,
    override val distanceAsText: String,
) : StoreSelectionStore
