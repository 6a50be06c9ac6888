/*
 * Groups an optional list of store floors under an optional numeric id.
 */
package se.valsanix.handla.stores.storemap.map

data class ResponseObject(
    val storeFloors: List<StoreFloor>?,
    val id: Int?
)
