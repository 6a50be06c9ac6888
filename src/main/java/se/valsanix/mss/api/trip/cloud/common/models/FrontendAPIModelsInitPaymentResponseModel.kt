/*
 * Serializable payment id and order reference; redirectUrl may be null, and is null when missing
 * from decoded input.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsInitPaymentResponseModel(
    val paymentId: Long,
    val redirectUrl: String? = null,
    val orderReference: String
)
