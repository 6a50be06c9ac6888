/*
 * Extends Throwable directly and carries only the caller's message, never a cause.
 */
package se.valsanix.handla.stores.offers

class EmptyOffersException(message: String) : Throwable(message)
