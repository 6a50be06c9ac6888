/*
 * Groups an optional shape type with an optional list of shape type settings.
 */
package se.valsanix.handla.stores.storemap.config

data class ShapeConfig(
    val shapeTypeSettings: List<ShapeTypeSetting>?,
    val shapeType: ShapeType?
)
