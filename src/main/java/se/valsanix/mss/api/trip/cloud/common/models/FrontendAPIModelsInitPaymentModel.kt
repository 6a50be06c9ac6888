/*
 * Serializable data pairing a numeric transaction id with a payment provider name.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsInitPaymentModel(
    val transactionId: Long,
    val paymentProvider: String,
)
