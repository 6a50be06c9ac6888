/*
 * Bundles polygon types, shape types and a menu; only menu is non-null.
 */
package se.valsanix.handla.stores.storemap.config

data class ResponseObject(
    val polygonTypes: List<PolygonType>?,
    val shapeTypes: ShapeTypes?,
    val menu: Menu
)
