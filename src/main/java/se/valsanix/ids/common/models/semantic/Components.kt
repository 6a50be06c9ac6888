/*
 * Plain value holding four colour channel strings, all required when read from JSON.
 */
package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Components(
    val alpha: String,
    val blue: String,
    val green: String,
    val red: String
)
