/*
 * Plain value holding an access token string, its refresh token and its scope.
 */
package se.valsanix.handla.curity

data class Token(
    val token: String,
    val refresh: String,
    val scope: String
)
