/*
 * Serializable wrapper holding a single checkout identifier string.
 */
package se.valsanix.mss.api.trip.cloud.mss

import kotlinx.serialization.Serializable

@Serializable
data class MssCheckoutIdentifier(
    val checkoutIdentifier: String,
)
