/*
 * Header model for the checked section: a title plus whether removal is offered.
 */
package se.valsanix.handla.shoppinglists.adapter

data class HeaderItemChecked(val title: String, val displayRemoveCheckedItems: Boolean)
