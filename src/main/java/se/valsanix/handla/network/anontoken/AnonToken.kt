/*
 * Anonymous access token plus its expiry text, as returned by the token endpoint.
 */
package se.valsanix.handla.network.anontoken

data class AnonToken (
    val publicAccessToken: String,
    val tokenExpires: String,
    val isAnonymous: Boolean = true
)
