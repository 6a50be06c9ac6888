/*
 * Bundles current bonus data; the discount summary is the only field allowed to be null.
 */
package se.valsanix.handla.bonus.models

data class CurrentBonusResponse(
    val stammisBoostText: String,
    val stammisBoostBonusLevelText: String,
    val discountSummary: DiscountSummary?,
    val bonusLevels: List<BonusLevel>,
    val vouchers: Vouchers,
    val accountBalance: AccountBalance
)
