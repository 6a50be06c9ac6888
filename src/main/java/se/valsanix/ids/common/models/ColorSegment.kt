/*
 * A named group of resolved colors, mapped to JSON by Moshi.
 */
package se.valsanix.ids.common.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorSegment(
    val name: String,
    val resolvedColors: List<ResolvedColor>,
)
