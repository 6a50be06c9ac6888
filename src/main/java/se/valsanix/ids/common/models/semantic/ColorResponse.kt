package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.JsonClass

/**
 * Top-level color response wrapper.
 * 
 * @param colors List of color entries
 * @param info The info metadata
 */
@JsonClass(generateAdapter = true)
data class ColorResponse(
    val colors: List<ColorEntry>,
    val info: Info
)
