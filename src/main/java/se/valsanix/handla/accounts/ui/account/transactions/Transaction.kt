/*
 * Immutable record of one purchase; only receiptId may be null.
 */
package se.valsanix.handla.accounts.ui.account.transactions

data class Transaction(
  val store: String,
  val amount: Double,
  val date: String,
  val discount: Double,
  val mobileSelfScan: Boolean,
  val receiptId: String?
)
