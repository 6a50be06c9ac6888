/*
 * Bonus account summary for one user. Only boostInfo is mutable and it defaults to null, so it can
 * be set after the object is built.
 */
package se.valsanix.handla.bonus.models

data class AccountBalance(
    val showPreliminaryBonus: Boolean,
    val preliminaryBonusText: String?,
    val loyaltyMonth: String,
    val voucherMonth: String,
    val totalVoucherValue: Int,
    val nextVoucherValue: Int,
    val remainingPointsIncludingBoost: Int,
    val remainingDays: Int,
    val groupedBalances: List<BalanceGroup>,
    val title: String,
    var boostInfo: BoostInfo? = null
)
