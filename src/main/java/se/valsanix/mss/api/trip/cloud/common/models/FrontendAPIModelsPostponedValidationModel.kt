/*
 * Serializable validation type, required, with an optional level that decoded input may omit.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsPostponedValidationModel(
    val level: Int? = null,
    val validationType: String,
)
