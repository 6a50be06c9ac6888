/*
 * Pairs a nullable numeric id with a nullable name for a polygon type.
 */
package se.valsanix.handla.stores.storemap.config

data class PolygonType(
    val id: Int?,
    val name: String?
)
