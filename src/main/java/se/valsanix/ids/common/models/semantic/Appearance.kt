package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.JsonClass

/**
 * Appearance variant descriptor for different mode contexts.
 * 
 * @param appearance The appearance mode
 * @param value The value for this appearance variant
 */
@JsonClass(generateAdapter = true)
data class Appearance(
    val appearance: String,
    val value: String
)
