/*
 * Declares a file-private Swedish screen name string.
 */
package se.valsanix.handla.shoppinglists

private const val SHOPPING_LIST_DETAIL_SCREEN_NAME = "inköpslista"
