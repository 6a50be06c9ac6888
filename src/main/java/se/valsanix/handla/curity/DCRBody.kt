/*
 * JSON body with a single software_id field, mapped by Moshi.
 */
package se.valsanix.handla.curity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DCRBody(
    @Json(name = "software_id") val softwareId: String
)
