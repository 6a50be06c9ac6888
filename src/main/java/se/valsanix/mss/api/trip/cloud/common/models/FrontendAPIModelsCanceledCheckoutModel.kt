/*
 * Serializable model that carries only the basket identifier, encoded and decoded through
 * kotlinx.serialization.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsCanceledCheckoutModel(val basketId: String)
