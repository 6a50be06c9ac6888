/*
 * Data class wrapping one string value, with generated equality and copy.
 */
package se.valsanix.handla.shoppinglists.smartreminders

data class TooManyListsWarningPuff(val placeHolder: String)
