/*
 * Wraps a list of receipts, each held only as a string.
 */
package se.valsanix.mss.models

public data class PurchaseReceiptDetails(
    val receipts: List<String>,
)
