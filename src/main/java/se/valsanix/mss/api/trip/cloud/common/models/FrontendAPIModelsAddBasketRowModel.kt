/*
 * Serializable data model holding one required ean string, with no default value.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsAddBasketRowModel(
    val ean: String
)
