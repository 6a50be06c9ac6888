/*
 * Thrown by MssInit.init when preInit has not been called.
 */
package se.valsanix.mss.init

class MssPreInitNotInvokedException(message: String) : Exception(message)
