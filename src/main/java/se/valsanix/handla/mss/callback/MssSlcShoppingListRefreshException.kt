/*
 * Exception tied to refreshing a single shopping list, with message and cause.
 */
package se.valsanix.handla.mss.callback

internal class MssSlcShoppingListRefreshException(message: String, cause: Throwable) :
    Exception(message, cause)
