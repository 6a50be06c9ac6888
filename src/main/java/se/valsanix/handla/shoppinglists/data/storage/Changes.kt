/*
 * Holds the pending changes for one list, keyed by its offlineId, and merges two such batches: the
 * list-level change types are added, and each item's change is combined per item id.
 */
package se.valsanix.handla.shoppinglists.data.storage

import java.util.UUID

data class Changes(
    val offlineId: UUID,
    val listChange: ChangeType,
    val itemChange: Map<UUID, ChangeType>
) {
    /**
     * The merged copy keeps this offlineId even if other's differs; an item that appears on only
     * one side keeps its type unchanged.
     */
    operator fun plus(other: Changes?): Changes = when {
        other == null -> this
        else -> {
            val newItemChange = if (itemChange == other.itemChange) {
                itemChange
            } else {
                itemChange.toMutableMap().apply {
                    for (entry in other.itemChange) {
                        val currentValue = get(entry.key)
                        if (currentValue != null) {
                            this[entry.key] = currentValue + entry.value
                        } else {
                            this[entry.key] = entry.value
                        }
                    }
                }
            }
            copy(
                listChange = listChange + other.listChange,
                itemChange = newItemChange
            )
        }
    }
}
