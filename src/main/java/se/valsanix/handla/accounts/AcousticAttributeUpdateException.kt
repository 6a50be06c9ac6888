/*
 * RuntimeException subclass carrying only a message, so this failure can be caught by its type.
 */
package se.valsanix.handla.accounts

class AcousticAttributeUpdateException(message: String) : RuntimeException(message)
