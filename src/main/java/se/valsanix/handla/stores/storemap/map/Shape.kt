/*
 * Describes one map shape as an optional point list plus paired plain and Rel-suffixed position
 * and rotation values, grouping strings and numeric type ids.
 */
package se.valsanix.handla.stores.storemap.map

data class Shape(
    val points: List<Point>?,
    val rotation: Float?,
    val rotationRel: Float?,
    val x: Float?,
    val y: Float?,
    val xRel: Float?,
    val yRel: Float?,
    val categoryGroup: String?,
    val formatGroup: String?,
    val shapeType: Int?,
    val polygonType: Int?,
    val shapeTypeSettingsId: Int?,
    val editorialId: String?,
    val aisleNr: String? // Aisle id
)
