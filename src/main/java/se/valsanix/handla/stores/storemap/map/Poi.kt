/*
 * Describes a floor-indexed point of interest with position, rotation, unit id, editorial text and
 * direction; every field is nullable.
 */
package se.valsanix.handla.stores.storemap.map

data class Poi(
    val floorIndex: Int?,
    val poiType: Int?,
    val x: Float?,
    val y: Float?,
    val rotation: Float?,
    val unitId: String?,
    val isModified: Boolean?,
    val unitEditorialText: String?,
    val direction: Int?
)
