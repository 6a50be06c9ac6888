/*
 * Groups the required black and white colors with the list of brand colors.
 */
package se.valsanix.ids.foundation.color

import com.squareup.moshi.JsonClass
import se.valsanix.ids.common.models.ColorValue

@JsonClass(generateAdapter = true)
data class Color(val black: ColorValue, val white: ColorValue, val brand: List<BrandColor>)
