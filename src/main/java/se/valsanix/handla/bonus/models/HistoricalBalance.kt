/*
 * One history entry: month as text, a possibly null year, integer totals and its balance groups.
 */
package se.valsanix.handla.bonus.models

data class HistoricalBalance(
    val loyaltyMonth: String,
    val loyaltyYear: Int?,
    val totalVoucherValue: Int,
    val totalDiscountPerMonth: Int,
    val totalDiscountPerYear: Int,
    val groupedBalances: List<BalanceGroup>
)
