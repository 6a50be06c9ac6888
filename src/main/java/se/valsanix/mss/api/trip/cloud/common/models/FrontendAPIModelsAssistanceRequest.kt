/*
 * Serializable model with a single description string that, unlike the event model, must be
 * present and non-null.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsAssistanceRequest(
    val description: String
)
