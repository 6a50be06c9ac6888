/*
 * Serializable store record with two identifiers, address and coordinates, mapped to MssStore by
 * extension functions.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable

@Serializable
data class MssStoreApi(
    val storeId: Int,
    val extendaStoreId: String,
    val storeName: String,
    val street: String,
    val zip: String,
    val city: String,
    val latitude: Double,
    val longitude: Double
)
