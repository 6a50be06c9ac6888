/*
 * Unchecked error that login and refreshToken emit when no registered client is present.
 */
package se.valsanix.handla.curity

class ClientNotRegisteredException : RuntimeException("No registered client")
