/*
 * Wraps a non-null list of shape configurations in one immutable value.
 */
package se.valsanix.handla.stores.storemap.config

data class ShapeTypes(
    val shapes: List<ShapeConfig>
)
