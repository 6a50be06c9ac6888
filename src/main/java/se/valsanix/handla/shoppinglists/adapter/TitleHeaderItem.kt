/*
 * A data class holding one header text, compared by value.
 */
package se.valsanix.handla.shoppinglists.adapter

data class TitleHeaderItem(val text: String)
