/*
 * Unchecked exception whose message is always the fixed text "Missing token".
 */
package se.valsanix.handla.curity

class MissingTokenException : RuntimeException("Missing token")
