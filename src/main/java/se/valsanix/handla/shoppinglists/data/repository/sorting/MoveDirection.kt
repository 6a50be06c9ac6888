/*
 * Decides whether a MoveItem shifts its item up, down or nowhere by comparing the item's current
 * index with the slot just after its anchor. The resulting triple gives UpDownMover the indices it
 * works from.
 */
package se.valsanix.handla.shoppinglists.data.repository.sorting

import se.valsanix.handla.shoppinglists.MoveItem
import se.valsanix.handla.shoppinglists.ShoppingListItem

object MoveDirection {
    enum class Direction { UP, DOWN, NONE }

    fun getMoveDirection(
        moveItem: MoveItem,
        list: List<ShoppingListItem>,
    ): Triple<Direction, FromIndex, ToIndex> {
        val fromIndex = list.indexOfFirst { it.itemId == moveItem.itemId }
        // A missing moved item yields NONE with both indices set to -1.
        if (fromIndex == -1) return Triple(Direction.NONE, FromIndex(-1), ToIndex(-1))

        val anchorId =
            when (moveItem) {
                is MoveItem.After -> moveItem.anchorItemId
                is MoveItem.Before -> moveItem.anchorItemId
            }

        val anchorIndex = list.indexOfFirst { it.itemId == anchorId }
        // For both After and Before the target is anchor index + 1. For example, an item at 1 with
        // its anchor at 3 gives toIndex 4, which is DOWN, while an item at 4 with its anchor at 1
        // gives toIndex 2, which is UP.
        val toIndex = anchorIndex + 1
        if (anchorIndex == -1) return Triple(Direction.NONE, FromIndex(-1), ToIndex(-1))

        return when {
            // NONE is returned when the item already sits directly after its anchor.
            toIndex == fromIndex -> Triple(Direction.NONE, FromIndex(fromIndex), ToIndex(toIndex))
            toIndex > fromIndex -> Triple(Direction.DOWN, FromIndex(fromIndex), ToIndex(toIndex))
            else -> Triple(Direction.UP, FromIndex(fromIndex), ToIndex(toIndex))
        }
    }
}
