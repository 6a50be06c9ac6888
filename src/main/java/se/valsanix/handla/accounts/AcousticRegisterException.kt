/*
 * Unchecked exception holding just a message; its type alone identifies the failure.
 */
package se.valsanix.handla.accounts

class AcousticRegisterException(message: String) : RuntimeException(message)
