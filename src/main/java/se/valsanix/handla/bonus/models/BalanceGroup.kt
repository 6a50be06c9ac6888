/*
 * Detailed balances grouped under a balanceCode, with summed point and voucher values.
 */
package se.valsanix.handla.bonus.models

data class BalanceGroup(
    val balanceCode: Int,
    val balanceDescription: String,
    val pointValue: Int,
    val voucherValue: Int,
    val detailedBalances: List<Balance>
)
