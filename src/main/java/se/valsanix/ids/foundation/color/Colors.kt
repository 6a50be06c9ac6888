/*
 * Builds six fixed BrandColor entries for demos, named "Brand 0" to "Brand 5", with the shared
 * breadcrumb "Brand.Color".
 */
package se.valsanix.ids.foundation.color

fun getMockColors(): List<BrandColor> {
    val colors = mutableListOf<BrandColor>()
    val demoColors = arrayOf("#E13205", "#9B0600", "#008933", "#FDC300", "#FFD700", "#F8C9DF")
    for ((index, demoColor) in demoColors.withIndex()) {
        colors.add(BrandColor("Brand $index", "Brand.Color", demoColor))
    }
    return colors
}
