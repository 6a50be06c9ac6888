/*
 * Login failure exception; the constructor takes the cause before the message.
 */
package se.valsanix.handla.accounts.authentication

class LoginException(cause: Throwable?, message: String?) : RuntimeException(message, cause)
