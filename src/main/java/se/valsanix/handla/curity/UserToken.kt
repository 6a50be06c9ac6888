/*
 * Moshi mapping of a token JSON reply with access_token, refresh_token and scope, plus expires_in
 * as a Long.
 */
package se.valsanix.handla.curity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserToken(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "scope") val scope: String,
    @Json(name = "expires_in") val expiresIn: Long
)
