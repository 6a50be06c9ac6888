/*
 * A Throwable that carries only a cause, passed unchanged to Throwable.
 */
package se.valsanix.handla.shoppinglists.data.storage

class ShoppingListFileReadException(cause: Throwable) : Throwable(cause)
