/*
 * Holds one store's id, name, address, coordinates, a boolean flag and StoreType as an
 * @Serializable value that kotlinx.serialization can encode and decode.
 */
package se.valsanix.mss.models

import kotlinx.serialization.Serializable

@Serializable
public data class NonMssStore(
    val storeId: Int,
    val storeName: String,
    val street: String,
    val zip: String,
    val city: String,
    val latitude: Double,
    val longitude: Double,
    val hasIcaScanna: Boolean,
    val storeType: StoreType,
)
