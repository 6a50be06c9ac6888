package se.valsanix.ids.foundation.color

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Color(val black: ColorValue, val white: ColorValue, val brand: List<BrandColor>)
