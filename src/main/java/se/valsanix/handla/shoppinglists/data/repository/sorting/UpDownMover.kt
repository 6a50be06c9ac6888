/*
 * Rewrites internal orders after an index-based move. A move either swaps the orders of two
 * neighbours, or gives the moved item the order of one edge of a slice and shifts every other
 * slice item's order by one. All changed items then go to storage in one updateItems call. toIndex
 * is expected to be one past the anchor, as MoveDirection produces it.
 */
package se.valsanix.handla.shoppinglists.data.repository.sorting

import se.valsanix.handla.shoppinglists.MoveItem
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage
import timber.log.Timber
import java.util.UUID
import kotlin.math.abs

object UpDownMover {
    enum class IncDec { INCREASE, DECREASE }

    fun handleMoveUp(
        storage: ShoppingListStorage,
        fromIndex: Int,
        toIndex: Int,
        list: List<ShoppingListItem>,
        listId: UUID,
        moveItem: MoveItem,
    ) {
        if (list.isEmpty()) return

        // The result is 2 when toIndex is fromIndex - 1. For example, from 5 with toIndex 4 swaps
        // the items at indices 4 and 5.
        if (fromIndex + 1 - toIndex == 2) {
            swapSiblings(IncDec.INCREASE, fromIndex, toIndex, listId, list, storage)
            return
        }

        val updateList = ArrayList<ShoppingListItem>(list.size)
        var incDec: IncDec
        var slice: ArrayList<ShoppingListItem>

        // Chooses between renumbering the head of the list or the span being jumped over. From 6
        // to 1, aligned is 6, so only item 0 is shifted. From 6 to 4, aligned is 3, so items 4 and
        // 5 are shifted.
        val alignedAtTopIndex = fromIndex + 1 - toIndex

        val movedItemList: ShoppingListItem? = list.find { it.itemId == moveItem.itemId }

        if (toIndex < alignedAtTopIndex) {
            slice = ArrayList(alignedAtTopIndex)
            // toIndex from MoveDirection is at least 1, so this slice is never empty when
            // slice.last() is read.
            slice.addAll(list.subList(0, toIndex))

            // The moved item takes the order of the slice's last item, and the slice then shifts
            // down by one.
            val movedItem: ShoppingListItem? =
                movedItemList?.copy(internalOrder = slice.last().internalOrder)
            movedItem?.let { updateList.add(it) }

            incDec = IncDec.DECREASE
        } else {
            slice = ArrayList(abs(fromIndex - (toIndex - 1)))
            slice.addAll(list.subList(toIndex, fromIndex))

            val movedItem: ShoppingListItem? =
                movedItemList?.copy(internalOrder = slice.first().internalOrder)
            movedItem?.let { updateList.add(it) }

            incDec = IncDec.INCREASE
        }

        // The moved item is already in updateList, so its shifted copy is skipped there and it
        // keeps the edge order assigned above.
        updateInternalOrder(incDec, slice, moveItem, updateList)

        storage.updateItems(listId, updateList)
    }

    fun handleMoveDown(
        storage: ShoppingListStorage,
        fromIndex: Int,
        toIndex: Int,
        list: List<ShoppingListItem>,
        listId: UUID,
        moveItem: MoveItem
    ) {
        // A delta of 2 means the item moves just past its lower neighbour. For example, from 2
        // with toIndex 4 swaps the items at indices 2 and 3.
        val indexDelta = abs(toIndex - fromIndex)
        if (indexDelta == 2) {
            swapSiblings(IncDec.DECREASE, fromIndex, toIndex, listId, list, storage)
            return
        }

        val updateList = ArrayList<ShoppingListItem>(list.size)
        val incDec: IncDec
        var slice: ArrayList<ShoppingListItem>

        // The count of items below the target slot.
        val alignedAtBottomIndex = list.size - toIndex

        val movedItemList: ShoppingListItem? = list.find { it.itemId == moveItem.itemId }

        // With a size of 10, from 1 to 8, aligned is 2 and delta is 7, so items 8 and 9 are
        // shifted up. From 1 to 4, aligned is 6 and delta is 3, so items 0 to 3 are shifted down.
        if (alignedAtBottomIndex > 0 && indexDelta > alignedAtBottomIndex) {
            slice = ArrayList(alignedAtBottomIndex)
            slice.addAll(list.subList(toIndex, list.size))

            var movedItem: ShoppingListItem? =
                movedItemList?.copy(internalOrder = slice.first().internalOrder)
            movedItem?.let { updateList.add(it) }

            incDec = IncDec.INCREASE
        } else {
            slice = ArrayList(indexDelta)
            // This slice includes the moved item itself, whose shifted copy is then skipped by
            // updateInternalOrder's duplicate check.
            slice.addAll(list.subList(0, toIndex))

            var movedItem: ShoppingListItem? =
                movedItemList?.copy(internalOrder = slice.last().internalOrder)
            movedItem?.let { updateList.add(it) }

            incDec = IncDec.DECREASE
        }

        updateInternalOrder(incDec, slice, moveItem, updateList)

        storage.updateItems(listId, updateList)
    }

    /**
     * Swaps the internal orders of the slice's first and last items, which are the two neighbours,
     * and writes just those two.
     */
    private fun swapSiblings(
        incDec: IncDec,
        fromIndex: Int,
        toIndex: Int,
        listId: UUID,
        list: List<ShoppingListItem>,
        storage: ShoppingListStorage
    ) {
        val updateSiblings = ArrayList<ShoppingListItem>(2)
        val slice = ArrayList<ShoppingListItem>(2)
        if (incDec == IncDec.INCREASE) {
            slice.addAll(list.subList(toIndex, fromIndex + 1))
        } else {
            slice.addAll(list.subList(fromIndex, toIndex))
        }
        val first = slice.first()
        val last = slice.last()
        updateSiblings.add(first.copy(internalOrder = last.internalOrder))
        updateSiblings.add(last.copy(internalOrder = first.internalOrder))

        storage.updateItems(listId, updateSiblings)
    }

    /**
     * Adds each slice item to updateList with its order moved by one in the given direction. The
     * moved item also takes any new checked state.
     */
    private fun updateInternalOrder(
        incDec: IncDec,
        slice: ArrayList<ShoppingListItem>,
        moveItem: MoveItem,
        updateList: ArrayList<ShoppingListItem>
    ) {
        val sign = getSign(incDec)
        for (i in 0 until slice.size) {
            val deltaItem =
                slice[i].let { item ->
                    if (item.itemId == moveItem.itemId && moveItem.updatedCheckedState != null) {
                        item.copy(
                            isChecked = moveItem.updatedCheckedState,
                            internalOrder = item.internalOrder + sign,
                        )
                    } else {
                        item.copy(
                            internalOrder = item.internalOrder + sign,
                        )
                    }
                }
            Timber.d("ORDER_ delta item: ${deltaItem.title}: ${deltaItem.internalOrder}")
            // An item already queued, such as the moved item, is not added again, so each item is
            // written once.
            val existingIndex = updateList.indexOfFirst { it.itemId == deltaItem.itemId }
            if (existingIndex == -1) updateList.add(deltaItem)
        }
    }

    private fun getSign(incDec: IncDec): Int {
        return if (incDec == IncDec.INCREASE) 1 else -1
    }
}
