package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.mss.ui.theme.icaGreyDark

@Composable
private fun ReachedBonusLevel(balance: AccountBalance) {
    // Merging descendants makes the title and voucher value one accessibility node, read together.
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) { }
    ) {
        // The weight takes all the free width, which pushes the value Text to the row's end edge.
        Text(
            text = balance.title,
            modifier = Modifier.weight(1f),
            color = Colors.icaGreyDark,
            style = ComposableFonts.typographyBonus.body1
        )
        // Assumes groupedBalances has at least one entry, because an empty list throws here. Only
        // the first group's voucherValue is shown.
        Text(
            text = "${balance.groupedBalances[0].voucherValue} kr",
            color = Colors.icaGreyDark,
            fontWeight = FontWeight.Bold,
            style = ComposableFonts.typographyBonus.body1
        )
    }
}

@Composable
private fun CurrentDiscountSavings(month: String, amount: Int, modifier: Modifier = Modifier) {
    // Read by screen readers as one phrase instead of the separate texts
    val accessibilityText = stringResource(R.string.bonus_your_discount_title) + " " +
        stringResource(R.string.bonus_loyalty_saved_format, month) + " " + amount + " kronor"
    Card(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = Colors.icaWhite
    ) {
        // clearAndSetSemantics drops the semantics of the three Texts below, so screen readers
        // hear only accessibilityText. Any change to the visible texts must be repeated in
        // accessibilityText.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
                .clearAndSetSemantics {
                    // Here the amount is spoken with "kronor", while the visible text uses "kr".
                    // For example, 14 is shown as "14 kr" but read as "14 kronor".
                    contentDescription = accessibilityText
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.bonus_your_discount_title),
                color = icaGreyDark,
                fontWeight = FontWeight.Bold,
                style = ComposableFonts.typographyBonus.body1
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = stringResource(R.string.bonus_loyalty_saved_format, month),
                color = icaGreyDark,
                style = ComposableFonts.typographyBonus.body1
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "$amount kr",
                color = Colors.icaRed,
                fontSize = 32.sp,
                fontWeight = FontWeight.Black,
                style = ComposableFonts.typographyBonus.h1
            )
        }
    }
}

@Preview
@Composable
private fun CurrentDiscountSavingsPreview() {
    CurrentDiscountSavings("juli", 14)
}

@Preview
@Composable
private fun NextBonusLevelPreview() {
    NextBonusLevel(
        1774,
        25,
        Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .background(Colors.icaWhite)
    )
}

@Preview
@Composable
private fun BonusSummaryPreview() {
    BonusSummary(accountBalanceMock)
}
