/*
 * Mirrors Changes in a JSON-friendly shape, with UUIDs as strings and each ChangeType as a type
 * name plus a property set, and converts in both directions. fromChanges writes the names via
 * type() and the Edited properties via properties(); toChanges reads them back, so a round trip
 * keeps New, Deleted, None and Edited with its properties.
 */
package se.valsanix.handla.shoppinglists.data.storage

import java.util.UUID

data class ChangesJson(
    val offlineId: String,
    val listChangeType: ChangeTypeListJson,
    val itemChange: Map<String, ChangeTypeItemJson>
) {
    class ChangeTypeListJson(
        val type: String,
        val properties: Set<ListProperties>
    )

    class ChangeTypeItemJson(
        val type: String,
        val properties: Set<ItemProperties>
    )

    /**
     * Any type string other than New, Edited or Deleted falls back to None, and UUID.fromString
     * throws IllegalArgumentException on a malformed offlineId or item key.
     */
    fun toChanges(): Changes =
        Changes(
            offlineId = UUID.fromString(offlineId),
            listChange = when (listChangeType.type) {
                "New" -> ChangeType.New
                "Edited" -> ChangeType.Edited(listChangeType.properties)
                "Deleted" -> ChangeType.Deleted
                else -> ChangeType.None
            },
            itemChange = itemChange.mapKeys { (itemId, _) ->
                UUID.fromString(itemId)
            }.mapValues { (_, items) ->
                when (items.type) {
                    "New" -> ChangeType.New
                    "Edited" -> ChangeType.Edited(items.properties)
                    "Deleted" -> ChangeType.Deleted
                    else -> ChangeType.None
                }
            }
        )

    companion object {
        fun fromChanges(changes: Changes): ChangesJson =
            ChangesJson(
                offlineId = changes.offlineId.toString(),
                listChangeType = ChangeTypeListJson(
                    type = changes.listChange.type(),
                    properties = changes.listChange.properties()
                ),
                itemChange = changes.itemChange.mapKeys { (itemId, _) ->
                    itemId.toString()
                }.mapValues { (_, items) ->
                    ChangeTypeItemJson(
                        type = items.type(),
                        properties = items.properties()
                    )
                }
            )

        // The when is exhaustive over the sealed class, so any new ChangeType subclass must be
        // added here.
        private fun ChangeType.type(): String =
            when (this) {
                is ChangeType.New -> "New"
                is ChangeType.Edited<*> -> "Edited"
                is ChangeType.Deleted -> "Deleted"
                is ChangeType.None -> "None"
            }

        // Non-Edited types give an empty set; the cast to Set<T> is unchecked, so element types
        // are not verified here.
        @Suppress("UNCHECKED_CAST")
        private fun <T> ChangeType.properties(): Set<T> =
            (this as? ChangeType.Edited<*>)?.properties as? Set<T> ?: emptySet<T>()
    }
}
