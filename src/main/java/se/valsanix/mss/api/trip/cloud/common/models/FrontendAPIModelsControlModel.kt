/*
 * Pairs a control type with a status, both plain strings, in a data class kotlinx.serialization
 * can encode.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsControlModel(
    val controlType: String,
    val status: String,
)
