/*
 * Carries a transaction's payment status for kotlinx serialization, with optional exit code,
 * receipt text rows and a paid time parsed by a custom serializer.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.api.trip.cloud.common.serializer.ScanAndGoDateTimeSerializer

/**
 * paymentStatus is the only field without a default, so decoding fails when it is absent.
 */
@Serializable
data class FrontendAPIModelsTransactionStatusModel(
    val exitCode: String? = null,
    val receiptText: Array<Array<String?>>? = null,
    val paymentStatus: String,
    @Serializable(with = ScanAndGoDateTimeSerializer::class)
    val paidTimestamp: LocalDateTime? = null
)
