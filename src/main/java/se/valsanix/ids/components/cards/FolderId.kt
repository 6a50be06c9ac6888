/*
 * Wraps a Long id in its own data class, giving value-based equality and hashing.
 */
package se.valsanix.ids.components.cards

data class FolderId(
    val id: Long,
)
