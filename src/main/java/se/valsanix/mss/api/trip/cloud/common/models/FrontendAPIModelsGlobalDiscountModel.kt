/*
 * Carries an external id, name, Double value and free-form type string; with no defaults, decoding
 * fails when any field is missing.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
public data class FrontendAPIModelsGlobalDiscountModel (
    public val externalId: String,
    public val name: String,
    public val value: Double,
    public val type: String,
)
