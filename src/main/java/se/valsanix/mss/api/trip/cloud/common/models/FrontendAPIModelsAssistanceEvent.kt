/*
 * Serializable model with a required assistanceNeeded flag and an optional description that
 * decodes as null when absent.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsAssistanceEvent(
    val assistanceNeeded: Boolean,
    val description: String? = null
)
