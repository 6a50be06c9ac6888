/*
 * Raw transactions for one month, with month and year kept as strings.
 */
package se.valsanix.handla.bonus.models

data class TransactionSummary(
    val month: String,
    val transactions: List<Transaction>,
    val year: String
)
