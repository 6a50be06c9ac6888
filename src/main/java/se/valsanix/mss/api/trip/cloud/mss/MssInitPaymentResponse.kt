/*
 * Serializable result of starting a payment: agreement, checkout URL, skip flag and nullable
 * error.
 */
package se.valsanix.mss.api.trip.cloud.mss

import kotlinx.serialization.Serializable

@Serializable
data class MssInitPaymentResponse(
    val agreementId: String?,
    val paymentCheckoutUrl: String?,
    val skipPayment: Boolean,
    val error: String?
)
