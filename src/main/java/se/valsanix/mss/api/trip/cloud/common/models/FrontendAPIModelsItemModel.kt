/*
 * Holds one line item for serialization, with its price, quantity, deletion flag and timestamps,
 * plus optional nested deposit, discounts and postponed validations.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.api.trip.cloud.common.serializer.ScanAndGoDateTimeSerializer

/**
 * Keys for the nullable fields with defaults may be absent from input and then decode as null;
 * both timestamps go through ScanAndGoDateTimeSerializer, and array fields make data-class
 * equality compare by reference.
 */
@Serializable
data class FrontendAPIModelsItemModel(
    val id: Long,
    val ean: String,
    val name: String,
    val actualUnitPrice: Double,
    val extendedAmount: Double,
    val unitType: String,
    val quantity: Double,
    val ageLimit: Int? = null,
    val postponedValidations: Array<FrontendAPIModelsPostponedValidationModel>? = null,
    val deleted: Boolean,
    @Serializable(with = ScanAndGoDateTimeSerializer::class)
    val createdTimestamp: LocalDateTime,
    @Serializable(with = ScanAndGoDateTimeSerializer::class)
    val modifiedTimestamp: LocalDateTime,
    val deposit: FrontendAPIModelsDepositModel? = null,
    val discounts: Array<FrontendAPIModelsDiscountModel>? = null
)
