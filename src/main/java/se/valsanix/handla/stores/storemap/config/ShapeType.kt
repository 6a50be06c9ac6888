/*
 * Holds a shape type's id, name and description, all of them nullable.
 */
package se.valsanix.handla.stores.storemap.config

data class ShapeType(
    val id: Int?,
    val name: String?,
    val description: String?
)
