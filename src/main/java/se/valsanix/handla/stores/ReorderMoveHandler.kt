/*
 * Turns a finished drag between two lazy-list rows into a move in the store list, shifting both
 * indices by one: rows 3 to 5 become onMove(2, 4).
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.CoroutineScope

private class ReorderMoveHandler(
    private val onMove: (Int, Int) -> Unit
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
        from: LazyListItemInfo,
        to: LazyListItemInfo
    ) {
        // Shift list indices down by one
        onMove(from.index - 1, to.index - 1)
    }
}
