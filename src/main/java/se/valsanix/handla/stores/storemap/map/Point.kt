/*
 * One nullable map vertex with coordinates, a serial id and a connected-to-next flag.
 */
package se.valsanix.handla.stores.storemap.map

data class Point(
    val x: Float?,
    val y: Float?,
    val serialId: Int?,
    val isConnectedToNext: Boolean?
)
