package se.valsanix.handla.curity

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** The client_credentials token (scope dcr) that authorises dynamic client registration. */
@Keep
data class RegistrationToken(
    @Json(name = "access_token") val token: String
)
