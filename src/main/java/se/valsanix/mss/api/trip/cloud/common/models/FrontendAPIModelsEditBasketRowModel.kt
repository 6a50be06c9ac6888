/*
 * Holds a Long row id and an Int quantity, serialized through kotlinx.serialization.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
public data class FrontendAPIModelsEditBasketRowModel (
    public val id: Long,
    public val quantity: Int,
)
