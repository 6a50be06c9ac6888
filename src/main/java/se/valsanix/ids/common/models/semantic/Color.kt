package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Color specification.
 * 
 * @param colorSpace The color space reference, serialized as "color-space"
 * @param components The color component values
 */
@JsonClass(generateAdapter = true)
data class Color(
    @Json(name = "color-space")
    val colorSpace: String,
    val components: Components
)
