/*
 * Author and version pair whose fields fall back to defaults when omitted.
 */
package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Info(
    val author: String = "xcode",
    val version: Int = 1
)
