/*
 * Holds an EAN string and an Int quantity, serialized through kotlinx.serialization.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
public data class FrontendAPIModelsEditBasketRowByEANModel (
    public val ean: String,
    public val quantity: Int,
)
