/*
 * Moves one item to the top or bottom of a list by giving it an internal order one past the
 * current lowest or highest, then stores only that item with a single updateItem call.
 * InternalOrderFinder supplies the extremes, and no other item's order changes.
 */
package se.valsanix.handla.shoppinglists.data.repository.sorting

import se.valsanix.handla.shoppinglists.MoveItem
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage
import timber.log.Timber
import java.util.UUID

object EdgeMover {
    enum class Edge { TOP, BOTTOM }

    fun handleMoveToEdgeOfList(
        storage: ShoppingListStorage,
        moveItem: MoveItem,
        list: List<ShoppingListItem>,
        listId: UUID,
        edge: Edge,
    ) {
        // An item that is not in the list causes an early return with nothing written.
        val movedItem = list.find { it.itemId == moveItem.itemId } ?: return
        // Because the finder's extremes start at 0, orders 0, -1, -4 give -5 for TOP and 1 for
        // BOTTOM, and an all-positive list still gets -1 for TOP.
        val position =
            when (edge) {
                Edge.TOP -> InternalOrderFinder.getLowestInternalOrder(list) - 1
                Edge.BOTTOM -> InternalOrderFinder.getHighestInternalOrder(list) + 1
            }

        // A non-null updatedCheckedState sets the checked flag in the same write as the new order.
        val updated =
            if (movedItem.itemId == moveItem.itemId && moveItem.updatedCheckedState != null) {
                movedItem.copy(isChecked = moveItem.updatedCheckedState, internalOrder = position)
            } else {
                movedItem.copy(internalOrder = position)
            }

        Timber.d("ORDER_ updated: ${updated.title} order from ${movedItem.internalOrder} to ${updated.internalOrder}")
        storage.updateItem(listId, updated)
    }
}
