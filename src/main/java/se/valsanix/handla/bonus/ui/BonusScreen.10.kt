package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.valsanix.handla.bonus.BonusFailState
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.Vouchers
import se.valsanix.handla.bonus.models.empty
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.SpacerDp

@Composable
private fun CurrentBonusVouchers(
    balance: AccountBalance?,
    vouchers: Vouchers?,
    modifier: Modifier = Modifier,
    onEvent: (BonusScreenEvent) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Bonus att använda",
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .semantics { heading() },
            color = Colors.icaBrownDark,
            style = ComposableFonts.typographyBonus.h2,
        )
        Spacer(Modifier.height(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Either value being null shows the fail state instead, so partial data is never
            // rendered.
            if (balance != null && vouchers != null) {
                BonusVouchers(balance, vouchers)
                SpacerDp(10.dp)
            } else {
                BonusFailState()
            }
            // This sits outside the if, so the history link appears even when loading failed.
            LinkRow(type = LinkType.BonusHistory, onEvent = onEvent)
        }
    }
}

@Composable
private fun BonusVouchers(balance: AccountBalance, vouchers: Vouchers) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (vouchers.empty()) {
            // With no vouchers, a pending preliminary bonus is shown before the empty message.
            if (balance.showPreliminaryBonus) {
                // A null preliminary text becomes an empty string rather than hiding the pending
                // view.
                PendingBonusVouchers(preliminaryBonusText = balance.preliminaryBonusText ?: "")
            } else {
                EmptyVouchers()
            }
        } else {
            vouchers.active.forEachIndexed { i, voucher ->
                BonusVoucher(voucher)
                // The spacer goes only between vouchers, so no gap follows the last one.
                if (i != vouchers.active.lastIndex) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
