/*
 * Holds one brand color as raw name, breadcrumb and value strings, and formats each one every time
 * it is read, so the stored fields never change. The data class equality and Moshi's generated
 * adapter work on the raw private fields, not the formatted ones.
 */
package se.valsanix.ids.foundation.color

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandColor(
    private val _mainColorName: String,
    private val _colorNameBreadCrumb: String,
    private val _colorValue: String
) {

    val mainColorName: String get() = formatter(_mainColorName)
    val colorNameBreadCrumb: String get() = formatter(_colorNameBreadCrumb)
    val colorValue: String get() = formatter(_colorValue)

    // Capitalizes every dot-separated segment and drops a trailing ".Value"
    private fun formatter(value : String) : String {
        return if (value.contains(".")) {
            val input = value.split(".")
            // The index strings are only placeholders; the loop below replaces every slot.
            val components = Array(input.size) { it.toString() }

            input.forEachIndexed { index, component ->
                components[index] = if (component.isNotEmpty()) {
                    component[0].uppercase() + component.substring(1)
                } else {
                    component
                }
            }

            // Example: "color.brand.red.Value" becomes "Color.Brand.Red.Value" and then
            // "Color.Brand.Red". Empty segments, as in "a..b", stay empty.
            components.joinToString(".").removeSuffix(".Value")
        } else {
            if (value.isNotEmpty()) {
                value[0].uppercase() + value.substring(1)
            } else {
                value
            }
        }
    }

}
