/*
 * Holds a purchase receipt whose fields map to snake_case serialized keys, with the date kept as
 * an unparsed string.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseReceiptApi(
  @SerialName("receipt_id")
  val receiptId: Long,
  @SerialName("store_name")
  val storeName: String,
  @SerialName("receipt_date")
  val purchaseDate: String,
)
