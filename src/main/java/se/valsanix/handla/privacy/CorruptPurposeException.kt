/*
 * Wraps the message of a failure to read consent purposes.
 */
package se.valsanix.handla.privacy

class CorruptPurposeException(message: String?) : RuntimeException(message)
