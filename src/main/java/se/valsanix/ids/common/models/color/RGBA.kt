/*
 * Holds red, green and blue as doubles, plus a nullable alpha that defaults to 1.0.
 */
package se.valsanix.ids.common.models.color

data class RGBA(
    val r: Double,
    val g: Double,
    val b: Double,
    val alpha: Double? = 1.0,
)
