package se.valsanix.handla.bonus.ui

import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.Balance
import se.valsanix.handla.bonus.models.BalanceGroup
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.models.Voucher

/**
 * Fixed sample data for the bonus screen. The first voucher is in group "Ica" and is of type
 * "Monthly".
 */
val voucherMock1 = Voucher(
    header = "Extra bonus från ICA",
    descriptionText = "Gäller hos: ICA-butiker",
    descriptionValidToText = "Giltig t o m: 2023-08-10",
    type = "Monthly",
    iconType = "HiddenReward",
    group = "Ica",
    value = 50
)

val voucherMock2 = Voucher(
    header = "Välkommen till Apotek Hjärtat",
    descriptionText = "Gäller hos: Apotek Hjärtat",
    descriptionValidToText = "Giltig t o m: 2024-02-08",
    type = "AdHoc",
    iconType = "Common",
    group = "ApotekHjartat",
    value = 25
)

val detailedBalancesMock = listOf(
    Balance(group = "Ica", description = "ICA-butik", qualifiedAmount = 0, balance = 6145),
    Balance(group = "ApotekHjartat", description = "Apotek Hjärtat", qualifiedAmount = 2000, balance = 25),
    Balance(group = "IcaForsakring", description = "ICA Försäkring", qualifiedAmount = 0, balance = 0),
    Balance(group = "IcaBanken", description = "ICA-betalkort", qualifiedAmount = 0, balance = 0),
)

val detailedBalancesExtraBonusMock = listOf(
    Balance(group = "", description = "Extra bonus från ICA Banken", qualifiedAmount = 25, balance = 0),
    Balance(group = "", description = "Bixia elavtal", qualifiedAmount = 25, balance = 0),
)

/**
 * Its balanceCode is 2, not 1, so bindExtraBonus lists both of its detailed balances.
 */
val balanceGroupMock = BalanceGroup(
    balanceCode = 2,
    balanceDescription = "Extra bonus",
    startBalance = 0,
    endBalance = 50,
    detailedBalances = detailedBalancesExtraBonusMock
)

/**
 * bindExtraBonus drops the code 1 group and shows only the details of the code 2 group.
 */
val groupedBalancesMock = listOf(
    BalanceGroup(
        balanceCode = 1,
        balanceDescription = "Stammishjulet",
        startBalance = 7999,
        endBalance = 150,
        detailedBalances = detailedBalancesMock
    ),
    BalanceGroup(
        balanceCode = 2,
        balanceDescription = "Extra bonus",
        startBalance = 0,
        endBalance = 0,
        detailedBalances = detailedBalancesExtraBonusMock
    )

)

/**
 * Adjacent entries meet with no gap: each second value is the previous third value plus one. Only
 * the first entry has 0 as its last argument.
 */
val bonusLevelsMock = listOf(
    BonusLevel(1, 0, 1999, 0),
    BonusLevel(2, 2000, 3999, 25),
    BonusLevel(3, 4000, 5999, 50),
    BonusLevel(4, 6000, 7999, 75),
    BonusLevel(5, 8000, 9999999, 150),
)


/**
 * bonusLevels is given groupedBalancesMock, which is a list of BalanceGroup.
 */
val accountBalanceMock = AccountBalance(
    infoLevelTwo = true,
    infoTextLevelTwo = "20 februari dyker din bonus från förra månaden upp här.",
    label = "Mars",
    linkTextText = "April",
    maxCredit = 75,
    maxDebit = 150,
    monthlyBoostQualifiedAmount = 2000,
    remainingPointsInBonusLevel = 15,
    bonusLevels = groupedBalancesMock,
    headerText = "Uppnådd bonusnivå",
    ratioBonusAmount = null
)
