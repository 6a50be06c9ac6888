package se.valsanix.handla.shoppinglists.adapter

/**
 * Private to this file.
 */
private const val LIST_NAME = "inköpslista"
