/*
 * Holds the max-limit alert row's description and whether checked items exist.
 */
package se.valsanix.handla.shoppinglists.adapter

data class MaxAlertItem(
    val description: String,
    val hasCheckedItems: Boolean,
)
