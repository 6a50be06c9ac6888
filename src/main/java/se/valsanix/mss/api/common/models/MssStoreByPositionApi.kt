/*
 * Carries one store's identifiers, postal address and coordinates as a serializable, immutable
 * value.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is absent.
 */
@Serializable
data class MssStoreByPositionApi(
    val storeId: Int,
    val extendaStoreId: String,
    val storeName: String,
    val street: String,
    val zip: String,
    val city: String,
    val latitude: Double,
    val longitude: Double,
    val hasIcaScanna: Boolean,
    val shortProfileName: String
)
