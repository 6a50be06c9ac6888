/*
 * Row model for the checked-items footer, saying whether removing checked items is offered.
 */
package se.valsanix.handla.shoppinglists.adapter

data class FooterItemChecked(val displayRemoveCheckedItems: Boolean)
