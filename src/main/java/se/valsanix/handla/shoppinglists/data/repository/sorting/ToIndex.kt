/*
 * Typed wrapper for the target index, one past the anchor; -1 when not found.
 */
package se.valsanix.handla.shoppinglists.data.repository.sorting

data class ToIndex (val toIndex: Int)
