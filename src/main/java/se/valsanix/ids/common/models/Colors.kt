/*
 * The top-level palette: fixed black and white values plus named color segments.
 */
package se.valsanix.ids.common.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Colors(
    val black: ColorValue,
    val white: ColorValue,
    val colorSegments: List<ColorSegment>,
)
