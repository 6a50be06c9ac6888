package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.JsonClass

/**
 * Color entry wrapper containing color data with idiom and optional appearance variants.
 * 
 * @param color The color definition with color-space and components
 * @param idiom The idiom target
 * @param appearances Optional list of appearance-specific variants
 */
@JsonClass(generateAdapter = true)
data class ColorEntry(
    val color: Color,
    val idiom: String,
    val appearances: List<Appearance>? = null
)
