/*
 * Throwable subclass carrying only a message; it extends Throwable directly, not Exception.
 */
package se.valsanix.handla.network

class UrgentMessageException (message: String) : Throwable(message)
