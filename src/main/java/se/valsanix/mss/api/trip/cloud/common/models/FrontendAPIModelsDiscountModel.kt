/*
 * Serializable model holding externalId, name and type strings plus a double value.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsDiscountModel(
    val externalId: String,
    val name: String,
    val value: Double,
    val type: String,
)
