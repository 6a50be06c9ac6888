/*
 * Unchecked exception whose message is the given code; CurityAuthenticator passes the HTTP status.
 */
package se.valsanix.handla.curity

class RefreshTokenException(code: String) : RuntimeException(code)
