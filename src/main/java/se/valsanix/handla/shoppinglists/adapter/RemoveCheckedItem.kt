/*
 * Empty marker whose type selects the remove-checked-items row layout.
 */
package se.valsanix.handla.shoppinglists.adapter

class RemoveCheckedItem
