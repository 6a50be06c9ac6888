package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

@Composable
fun NextBonusLevel(
    amountLeft: Int,
    level: Int,
    modifier: Modifier = Modifier,
) {
    val fullText = stringResource(id = R.string.bonus_next_level_info, level.toString())
    val text = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = ComposableFonts.icaTextPSFamily,
            )
        ) {
            // The amount is bolded apart from the localized sentence and needs the trailing space.
            // For amountLeft 250 it renders "250 " in bold, then the text with the level filled
            // in.
            append("$amountLeft ")
        }
        withStyle(
            style = SpanStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = ComposableFonts.icaTextPSFamily,

                )
        ) {
            append(
                fullText
            )
        }
    }
    Row(modifier = modifier) {
        Text(
            text = text
        )
    }
}


@Composable
fun BonusSummary(
    accountBalance: AccountBalance
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        Surface(
            shape = RoundedCornerShape(
                topStart = 4.dp,
                topEnd = 4.dp
            ),
            color = Colors.icaPinkLightest
        ) {
            Column {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)) {

                    ReachedBonusLevel(balance = accountBalance)
                    Spacer(modifier = Modifier.height(16.dp))
                    // The group with balance code 1 holds the regular bonus; all other groups are extras
                    val bonusGroup =
                        accountBalance.groupedBalances.first { it.balanceCode == 1 }
                    // first() throws NoSuchElementException when no group has balance code 1, so
                    // this summary requires that group to be present.
                    BonusDetails(balanceGroup = bonusGroup)
                }
                Divider(color = Colors.icaWhite)
                // Every detailed balance from all extra groups gets its own row and a trailing
                // divider. With no extras, only the divider above is drawn.
                accountBalance.groupedBalances.filter { it.balanceCode != 1 }
                    .flatMap { it.detailedBalances }
                    .forEach {
                        ExtraBonus(balance = it)
                        Divider(color = Colors.icaWhite)
                    }
            }
        }
        // Placed outside the Surface, so the total gets no pink background or rounded top corners.
        TotalBonus(totalVoucherValue = accountBalance.totalVoucherValue)

    }

}
