/*
 * Holds a group's shapes, points, rotation and x/y position, each nullable.
 */
package se.valsanix.handla.stores.storemap.map

data class ShapeGroup(val shapes: List<Shape>?, val points: List<Point>?, val rotation: Float?, val x: Float?, val y: Float?)
