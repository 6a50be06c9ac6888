/*
 * Typed wrapper for the moved item's start index; -1 when not found.
 */
package se.valsanix.handla.shoppinglists.data.repository.sorting

data class FromIndex (val fromIndex: Int)
