/*
 * Private composable previews that render bonus UI pieces from mock data, empty callbacks or no
 * arguments, so each piece can be displayed without live account state.
 */
package se.valsanix.handla.bonus.ui

import androidx.compose.runtime.Composable

@Composable
private fun CurrentBonusMonthPreview() {
    // Balance is null and every show flag is false, so bonusLevelsMock is the only data supplied.
    CurrentBonusMonth(
        isPreview = false,
        balance = null,
        bonusLevels = bonusLevelsMock,
        showHeader = false,
        showDetails = false,
        showTotal = false,
        showLink = false
    ) {}
}

@Composable
private fun CurrentBonusVouchersPreview() {
    CurrentBonusVouchers(accountBalanceMock, null) {}
}

@Composable
private fun PendingBonusVouchersPreview() {
    // orEmpty() turns a null mock text into an empty string.
    PendingBonusVouchers(preliminaryBonusText = accountBalanceMock.preliminaryBonusText.orEmpty())
}

@Composable
private fun FullBonusPanelNonAnimatedPreview() {
    FullBonusPanelNonAnimated()
}
