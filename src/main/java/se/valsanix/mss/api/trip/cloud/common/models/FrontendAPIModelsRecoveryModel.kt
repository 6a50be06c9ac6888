/*
 * Serializable record that needs only a basket id; store, transaction, payment status and basket
 * control models default to null when the input omits them.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FrontendAPIModelsRecoveryModel(
    val basketId: String,
    val storeId: String? = null,
    val transactionId: String? = null,
    val paymentStatus: String? = null,
    val basketControls: Array<FrontendAPIModelsControlModel>? = null,
)
