/*
 * Wraps an optional cause and message in an unchecked exception for smart reminder failures.
 */
package se.valsanix.handla.shoppinglists.smartreminders

class SmartRemindersError(cause: Throwable?, message: String?) : RuntimeException(message, cause)
