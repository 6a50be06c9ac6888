/*
 * Holds one shape type setting: dimensions, colour strings, a menu image path and a published
 * flag, each nullable.
 */
package se.valsanix.handla.stores.storemap.config

data class ShapeTypeSetting(
    val id: Int?,
    val shapeType: Int?,
    val polygonType: Int?,
    val width: Float?,
    val height: Float?,
    val depth: Float?,
    val editorialName: String?,
    val backgroundColor: String?,
    val backgroundImageMenuPath: String?,
    val strokeColor: String?,
    val isPublished: Boolean?,
    val appShoppingListColor: String?,
    val appSearchColor: String?
)
