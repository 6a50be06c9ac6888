/*
 * Common sealed type for selectable stores, so the MSS and non-MSS variants both expose distance
 * text.
 */
package se.valsanix.mss.trip.store

import androidx.compose.runtime.Stable

@Stable
sealed interface StoreSelectionStore {
    val distanceAsText: String
}
