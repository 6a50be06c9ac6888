/*
 * Holds one store's two identifiers, name, street address, coordinates and type as an immutable,
 * serializable value.
 */
package se.valsanix.mss.models

import kotlinx.serialization.Serializable

/**
 * The compiler plugin generates this class's serializer, so StoreType must also have a serializer.
 */
@Serializable
data class MssStore(
    val storeId: Int,
    val extendaStoreId: String,
    val storeName: String,
    val street: String,
    val zip: String,
    val city: String,
    val latitude: Double,
    val longitude: Double,
    val storeType: StoreType
)
