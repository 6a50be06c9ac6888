/*
 * Returns the first balance group with code 1, or null when absent or the receiver is null.
 */
@file:JvmName("HistoricalBalanceKt")

package se.valsanix.handla.bonus.models

fun HistoricalBalance?.stammis(): BalanceGroup? {
    return this?.groupedBalances?.find { it.balanceCode == 1 }
}
