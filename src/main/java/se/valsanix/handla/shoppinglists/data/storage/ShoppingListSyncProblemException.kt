/*
 * An Exception that carries only a message and no cause.
 */
package se.valsanix.handla.shoppinglists.data.storage

class ShoppingListSyncProblemException(message: String) : Exception(message)
