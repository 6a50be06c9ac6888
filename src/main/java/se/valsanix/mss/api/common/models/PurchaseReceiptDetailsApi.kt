package se.valsanix.mss.api.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the details of a purchase receipt from API.
 */
@Serializable
data class PurchaseReceiptDetailsApi(@SerialName("receiptText") val receipts: List<List<String>>)
