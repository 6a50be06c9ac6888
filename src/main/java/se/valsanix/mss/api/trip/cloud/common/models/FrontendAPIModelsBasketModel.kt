/*
 * Holds a basket as a kotlinx.serialization data class; the two LocalDateTime timestamps are
 * converted by ScanAndGoDateTimeSerializer, and the item and discount arrays may be absent from
 * the input.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.api.trip.cloud.common.serializer.ScanAndGoDateTimeSerializer

/**
 * Every field without a default must be present when decoding, or decoding fails; the three arrays
 * default to null, so a payload without them still decodes and callers must null-check before
 * iterating.
 */
@Serializable
data class FrontendAPIModelsBasketModel(
    val id: Long,
    val pincode: String,
    val storeId: String,
    val amountDue: Double,
    val totalAmount: Double,
    val discountableOrderAmount: Double,
    val totalDiscount: Double,
    val totalNoOfItems: Int,
    val isAbandoned: Boolean,
    @Serializable(with = ScanAndGoDateTimeSerializer::class)
    val createdTimestamp: LocalDateTime,
    @Serializable(with = ScanAndGoDateTimeSerializer::class)
    val modifiedTimestamp: LocalDateTime,
    val status: String,
    val selectedEntity: Long,
    val items: Array<FrontendAPIModelsItemModel>? = null,
    val globalDiscounts: Array<FrontendAPIModelsGlobalDiscountModel>? = null,
    val optionalDiscounts: Array<FrontendAPIModelsOptionalDiscountModel>? = null
)
