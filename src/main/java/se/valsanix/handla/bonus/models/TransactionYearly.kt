/*
 * One year's months as built by parseTransactions, in first-seen order.
 */
package se.valsanix.handla.bonus.models

data class TransactionYearly(
    val year: String,
    val monthlyTransactions: List<TransactionMonthly>
)
