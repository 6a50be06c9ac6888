/*
 * Holds one floor's shape groups, pois, floor index, scale factor and min/max x/y bounds, all
 * nullable.
 */
package se.valsanix.handla.stores.storemap.map

data class StoreFloor(
    val shapeGroups: List<ShapeGroup>?, val pois: List<Poi>?,
    val floorIndex: Int?, val scaleFactor: Float?, val minX: Float?, val maxX: Float?, val minY: Float?, val maxY: Float?
)
