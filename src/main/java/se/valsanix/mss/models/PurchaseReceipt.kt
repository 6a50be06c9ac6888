/*
 * Pairs a receipt id with a store name and purchase date, the date kept as a String.
 */
package se.valsanix.mss.models

public data class PurchaseReceipt(
    val receiptId: Long,
    val storeName: String,
    val purchaseDate: String,
)
