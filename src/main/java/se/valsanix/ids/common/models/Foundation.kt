/*
 * The root document: a generation date that defaults to getGenerationDate() when not given, and
 * optional colors.
 */
package se.valsanix.ids.common.models

import com.squareup.moshi.JsonClass
import se.valsanix.ids.common.utils.getGenerationDate

@JsonClass(generateAdapter = true)
data class Foundation(
    val generationDate: String = getGenerationDate(),
    val colors: Colors?,
)
