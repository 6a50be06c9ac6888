/*
 * Holds one optional discount for kotlinx.serialization, with its identity, text, value, type and
 * status strings, plus an optional expiry read through a custom date-time serializer.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.api.trip.cloud.common.serializer.ScanAndGoDateTimeSerializer

/**
 * Only expireDate and minimumRequiredTransactionAmount have defaults, so input may omit those two;
 * a missing value for any other field fails decoding.
 */
@Serializable
data class FrontendAPIModelsOptionalDiscountModel(
	val discountId: String,
	val name: String,
	val description: String,
	@Serializable(with = ScanAndGoDateTimeSerializer::class) val expireDate: LocalDateTime? = null,
	val faceValue: Double,
	val discountType: String,
	val status: String,
	val voucherType: String,
	val minimumRequiredTransactionAmount: Double? = null
)
