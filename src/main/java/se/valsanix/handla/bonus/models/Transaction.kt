/*
 * One purchase as received, with value, discount, date string, self-scan flag and optional receipt
 * id.
 */
package se.valsanix.handla.bonus.models

data class Transaction(
    val marketingName: String,
    val totalDiscount: Double,
    val transactionDate: String,
    val transactionValue: Double,
    val mobileSelfScan: Boolean,
    val receiptId: String?
)
