@file:JvmName("AccountBalanceKt")

package se.valsanix.handla.bonus.models

/**
 * Returns *true* if user has extra bonus.
 */
fun AccountBalance?.haveExtraBonus(): Boolean =
    this?.run {
        // Any group whose code is not ICA_STAMMIS counts as extra bonus. A null balance or an
        // empty group list gives false.
        groupedBalances.find { it.balanceCode != ICA_STAMMIS } != null
    } ?: false

/**
 * Returns stammis (ICA stammis customer).
 */
fun AccountBalance?.stammis(): BalanceGroup? =
    this?.run {
        // Returns the first ICA_STAMMIS group, or null if there is none.
        groupedBalances.find { it.balanceCode == ICA_STAMMIS }
    }

/**
 * Checking if user is a max level.
 */
fun AccountBalance?.isAtMaxLevel(levels: List<BonusLevel>?): Boolean =
    if (this != null) {
        val stammis = stammis()?.run { pointValue }
        val highestLevelInfo = levels?.maxByOrNull { it.pointValueFrom }

        // With levels starting at 0, 500 and 1000 points, 1000 points gives true and 999 gives
        // false. Null or empty levels give true. No stammis group gives false.
        stammis != null && !(highestLevelInfo != null && highestLevelInfo.pointValueFrom > stammis)
    } else false
