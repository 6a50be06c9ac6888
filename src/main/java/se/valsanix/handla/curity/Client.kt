/*
 * Immutable holder for the registered client's id, secret and scope, which are stored and reused
 * for token requests.
 */
package se.valsanix.handla.curity

data class Client(
    val clientId: String,
    val clientSecret: String,
    val scope: String
)
