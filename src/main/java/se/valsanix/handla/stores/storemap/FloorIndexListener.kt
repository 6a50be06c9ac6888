/*
 * Callback that receives the index of a newly chosen store-map floor.
 */
package se.valsanix.handla.stores.storemap

interface FloorIndexListener {
    fun onFloorChange(floorIndex: Int)
}
