/*
 * Holds one color as its hex string, mapped to JSON by Moshi.
 */
package se.valsanix.ids.common.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorValue(
    val hex: String,
)
