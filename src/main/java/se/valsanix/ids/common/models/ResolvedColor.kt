/*
 * Holds one resolved color token, with its path, segment, description, hex string and RGBA
 * channels, and derives a capitalized label from the segment. The Moshi annotation ties it to the
 * generated JSON adapter.
 */
package se.valsanix.ids.common.models

import com.squareup.moshi.JsonClass
import se.valsanix.ids.common.models.color.RGBA

@JsonClass(generateAdapter = true)
data class ResolvedColor(
    val fullColorPath: String,
    val colorSegment: String,
    val description: String,
    val hexValue: String,
    val rgba: RGBA,
) {

    companion object {
        fun getMockData() = ResolvedColor(
            fullColorPath = "",
            colorSegment = "",
            description = "",
            hexValue = "",
            rgba = RGBA(0.0, 0.0, 0.0, 0.0),
        )
    }

    val colorNameBreadCrumb: String
    get() {
        // This is recomputed on every read and is not stored, so it is not part of equality or
        // JSON.
        return formatter(colorSegment)
    }

    /**
     * Capitalizes each '.' separated segment and drops a trailing ".Value" segment.
     */
    private fun formatter(value: String): String {
        // For example, "brand.primary.value" becomes "Brand.Primary.Value" and then
        // "Brand.Primary". A segment without a dot, such as "value", keeps its last part and
        // becomes "Value".
        if ('.' in value) {
            return value.split(".").map { s: String ->
                s.replaceFirstChar { ch: Char ->
                    ch.uppercase()
                }
            }.joinToString(".").removeSuffix(".Value")
        }
        return value.replaceFirstChar { ch: Char ->
            ch.uppercase()
        }
    }

}
