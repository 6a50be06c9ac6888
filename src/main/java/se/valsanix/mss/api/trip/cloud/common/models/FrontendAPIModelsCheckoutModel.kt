/*
 * Serializable checkout record that ties a transaction to its date and VAT-inclusive amounts; the
 * pin is optional and defaults to null when absent from the input.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.api.trip.cloud.common.serializer.ScanAndGoDateTimeSerializer

@Serializable
data class FrontendAPIModelsCheckoutModel(
    @Serializable(ScanAndGoDateTimeSerializer::class)
    val checkoutDate: LocalDateTime,
    val transactionId: String,
    val amountInclVat: Double,
    val vatAmount: Double,
    val pin: String? = null
)
