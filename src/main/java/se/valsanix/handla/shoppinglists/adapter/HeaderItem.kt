/*
 * Section header model: a title and an optional background colour that defaults to null.
 */
package se.valsanix.handla.shoppinglists.adapter

data class HeaderItem(val title: String, val backgroundColor: Int? = null)
