/*
 * Unchecked exception that carries a message and adds no behaviour.
 */
package se.valsanix.mss.trip

class VeryBadStateResetException(message: String) : RuntimeException(message)
