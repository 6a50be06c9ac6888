/*
 * One month of purchases after conversion, with the summed amounts, summed discounts and purchase
 * count that parseTransactions computes.
 */
package se.valsanix.handla.bonus.models

import se.valsanix.handla.accounts.ui.account.transactions.Transaction as AccountTransaction

data class TransactionMonthly(
    val month: String,
    val transactions: List<AccountTransaction>,
    val totalAmount: Double,
    val totalSavings: Double,
    val totalPurchases: Int
)
