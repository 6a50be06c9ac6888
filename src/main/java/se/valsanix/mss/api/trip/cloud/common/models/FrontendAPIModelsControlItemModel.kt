/*
 * Holds one item's ean, name, price, quantity and action string as a data class that
 * kotlinx.serialization can encode and decode.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsControlItemModel(
    val ean: String,
    val name: String,
    val price: Double,
    val quantity: Int,
    val action: String,
)
