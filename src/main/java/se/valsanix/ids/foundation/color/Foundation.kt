/*
 * Top-level model that holds an optional Color, which may be null.
 */
package se.valsanix.ids.foundation.color

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Foundation(val color: Color?)
