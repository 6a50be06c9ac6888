/*
 * Serializable model carrying one status string through kotlinx.serialization encoding and
 * decoding.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsControlsDeterminationModel(
    val status: String
)
