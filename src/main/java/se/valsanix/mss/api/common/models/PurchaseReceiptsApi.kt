package se.valsanix.mss.api.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a list of purchase receipts returned by API.
 */
@Serializable
data class PurchaseReceiptsApi(@SerialName("items") val items: List<PurchaseReceiptApi>)
