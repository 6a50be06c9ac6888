/*
 * Immutable serializable store record; no property has a default, so decoding fails unless all
 * nine fields are present.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable

@Serializable
data class OtherStoreByPositionApi(
    val storeId: Int,
    val storeName: String,
    val street: String,
    val zip: String,
    val city: String,
    val latitude: Double,
    val longitude: Double,
    val hasIcaScanna: Boolean,
    val shortProfileName: String
)
