/*
 * Message-only RuntimeException, letting callers catch this failure by its type.
 */
package se.valsanix.handla.accounts

class ClearUserDataException(message: String) : RuntimeException(message)
