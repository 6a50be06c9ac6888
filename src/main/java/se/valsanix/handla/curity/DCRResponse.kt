/*
 * Moshi-parsed JSON reply carrying client_id, client_secret and scope as strings.
 */
package se.valsanix.handla.curity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DCRResponse(
    @Json(name = "client_id") val clientId: String,
    @Json(name = "client_secret") val clientSecret: String,
    @Json(name = "scope") val scope: String
)
