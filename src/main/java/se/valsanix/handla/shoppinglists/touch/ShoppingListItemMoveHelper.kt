/*
 * Lets the user reorder shopping-list rows by dragging, through an ItemTouchHelper that is
 * attached to the RecyclerView when the helper is built. onMove accepts only rows that carry a
 * ShoppingListItem. It rejects targets that fall in the recipe and removal rows, at or above the
 * unmarked header, or, when checked items are placed last, beyond the checked header. Each
 * accepted step swaps adapter.items in place and records the item and its latest target in
 * moveHolder. When the drag goes idle, that record is turned into either a check request or an
 * anchor-based MoveItem for the callback, and then cleared.
 */
package se.valsanix.handla.shoppinglists.touch

import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import java.util.UUID
import se.valsanix.handla.R
import se.valsanix.handla.shoppinglists.MoveItem
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.adapter.HeaderItem
import se.valsanix.handla.shoppinglists.adapter.HeaderItemChecked
import se.valsanix.handla.shoppinglists.adapter.HeaderItemRecipes
import se.valsanix.handla.shoppinglists.adapter.RemoveCheckedItem
import se.valsanix.handla.shoppinglists.adapter.ShoppingListAdapter
import se.valsanix.handla.shoppinglists.adapter.ShoppingListItemBasic
import se.valsanix.handla.shoppinglists.adapter.ShoppingListItemWithOffer

class ShoppingListItemMoveHelper(
    private val recyclerView: RecyclerView,
    private val adapter: ShoppingListAdapter,
    private val placeCheckedItemsLast: Boolean,
    private val callback: Callback,
) {
    /**
     * Holds the last accepted step of the drag in progress. Each onMove overwrites it, so at idle
     * toPosition is where the item finally landed. It stays null when no step was accepted, and
     * then idle reports nothing.
     */
    private var moveHolder: MoveHolder? = null

    private val moveCallback = object : ShoppingListMoveTouchCallback() {
        override fun getView(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView

        override fun getBackgroundView(viewHolder: RecyclerView.ViewHolder) =
            viewHolder.itemView.findViewById<View>(R.id.foreground_layout)

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            val fromPosition = recyclerView.getChildAdapterPosition(viewHolder.itemView)
            val toPosition = recyclerView.getChildAdapterPosition(target.itemView)
            // Headers, the removal row and any other non-item rows produce null, so they cannot be
            // dragged.
            val item = when (val item = adapter.items[fromPosition]) {
                is ShoppingListItemBasic -> item.viewData.item
                is ShoppingListItemWithOffer -> item.viewData.item
                else -> null
            } ?: return false

            // Every list row from the removal row or the recipes header onward is closed to
            // dropped items.
            val removedRecipesItemPosition = adapter.items.indexOfFirst { it is RemoveCheckedItem }.takeIf { it != -1 }
            if (removedRecipesItemPosition != null && toPosition >= removedRecipesItemPosition) {
                return false
            }
            val recipesHeaderPosition = adapter.items.indexOfFirst { it is HeaderItemRecipes }.takeIf { it != -1 }
            if (recipesHeaderPosition != null && toPosition >= recipesHeaderPosition) {
                return false
            }

            // Header titles are matched against the current string resources, so the checked
            // header is found by its text. For example, with the checked header at index 5, target
            // 5 passes and target 6 fails for a checked item (6 > 5). Target 6 also fails for an
            // unchecked item (6 + 1 - 5 = 2 > 1).
            if (placeCheckedItemsLast) {
                val checkedHeaderItemPosition = adapter.items.indexOfLast {
                    it is HeaderItemChecked && it.title == getString(R.string.label_shopping_marked_list)
                }.takeIf { it != -1 }
                if (checkedHeaderItemPosition != null) {
                    if (item.isChecked && toPosition > checkedHeaderItemPosition) {
                        return false
                    } else if (!item.isChecked && toPosition + 1 - checkedHeaderItemPosition > 1) {
                        return false
                    }
                }
            }

            val unmarkedHeaderItemPosition = adapter.items.indexOfFirst {
                it is HeaderItem && it.title == getString(R.string.label_shopping_unmarked_list)
            }.takeIf { it != -1 }

            // Items can never be dropped on or above the unmarked header, so that header stays
            // first in its section.
            if (unmarkedHeaderItemPosition != null && toPosition <= unmarkedHeaderItemPosition) {
                return false
            }

            // The same adjacent-swap walk as a single remove and insert: moving from 4 to 2 swaps
            // (4,3) and then (3,2).
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.items, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.items, i, i - 1)
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition)

            moveHolder = MoveHolder(
                item = item,
                fromPosition = fromPosition,
                toPosition = toPosition
            )

            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)

            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                moveHolder?.let {
                    val item = it.item
                    // Decides the checked state to report. The result is false when a checked item
                    // ended above the checked header, and true when an unchecked item ended below
                    // it. It is null when the state is unchanged, when the header is absent, or
                    // when checked items are not placed last.
                    val placeInCheckedList = if (placeCheckedItemsLast) {
                        val checkedHeaderItemPosition = adapter.items.indexOfLast {
                            item -> item is HeaderItemChecked && item.title == getString(R.string.label_shopping_marked_list)
                        }.takeIf { it != -1 }
                        if (checkedHeaderItemPosition != null) {
                            if (item.isChecked) {
                                if (it.toPosition < checkedHeaderItemPosition) {
                                    false
                                } else {
                                    null
                                }
                            } else {
                                if (it.toPosition > checkedHeaderItemPosition) {
                                    true
                                } else {
                                    null
                                }
                            }
                        } else null
                    } else null

                    // Crossing into the checked section is reported only as a check, with no
                    // position.
                    if (placeInCheckedList == true) {
                        callback.onItemChecked(itemId = item.itemId)
                    } else {
                        // Only item rows are collected, so anchors never point at headers or other
                        // non-item rows.
                        val itemIds = adapter.items.mapNotNull { when (val item = it) {
                            is ShoppingListItemBasic -> item.viewData.item.itemId
                            is ShoppingListItemWithOffer -> item.viewData.item.itemId
                            else -> null
                        } }

                        // Example: with itemIds [a, b, c], an item ending at index 1 becomes
                        // After(anchor a), and one ending at index 0 becomes Before(anchor b).
                        val movedPosition = itemIds.indexOf(item.itemId)
                        // At index 0 the item is anchored before the next item, or before itself
                        // when it is the only item. Anywhere else it is anchored after the
                        // previous item.
                        val moveItem = if (movedPosition == 0) {
                            MoveItem.Before(
                                itemId = item.itemId,
                                anchorItemId = itemIds.getOrElse(movedPosition + 1) { item.itemId },
                                updatedCheckedState = placeInCheckedList
                            )
                        } else {
                            MoveItem.After(
                                itemId = item.itemId,
                                anchorItemId = itemIds[movedPosition - 1],
                                updatedCheckedState = placeInCheckedList
                            )
                        }
                        callback.onItemMoved(moveItem = moveItem)
                    }

                    // Cleared so that a later idle state with no accepted move sends no callback.
                    moveHolder = null
                }
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)

            getBackgroundView(viewHolder)?.let {
                it.background = ContextCompat.getDrawable(recyclerView.context, R.drawable.bg_shopping_list_row)
            }
        }
    }

    private val touchHelper = ItemTouchHelper(moveCallback).also {
        it.attachToRecyclerView(recyclerView)
    }

    fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(viewHolder)
    }

    /**
     * Resolves strings through the RecyclerView's context, which is what lets onMove compare
     * header titles with resource text.
     */
    private fun getString(@StringRes resId: Int): String {
        return recyclerView.context.getString(resId)
    }

    /**
     * One recorded drag step: the item being dragged and the from and to adapter positions of that
     * step.
     */
    private data class MoveHolder(
        val item: ShoppingListItem,
        val fromPosition: Int,
        val toPosition: Int
    )

    interface Callback {
        fun onItemChecked(itemId: UUID)

        fun onItemMoved(moveItem: MoveItem)
    }
}
