package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.toDp

@Composable
fun BonusData(
    balance: AccountBalance?,
    size: Int,
) {
    // Min and max height are both `size`, so the card has a fixed height. The tiles fill it, less
    // the row's 16dp bottom padding.
    Box(modifier = Modifier.sizeIn(minHeight = size.toDp(), maxHeight = size.toDp())) {
        Row(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .padding(top = 0.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Padding comes before background, so the pink area is inset from the edges. Both
            // tiles use weight 1f, so they split the width left after the spacer equally.
            Box(
                modifier =
                    Modifier
                        .padding(start = 16.dp, top = 8.dp)
                        .background(Colors.icaPinkLightest, RoundedCornerShape(4.dp))
                        .fillMaxHeight()
                        .weight(1f),
            ) {
                // Merging descendants lets accessibility read the label and the number as one
                // node.
                Column(
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .semantics(true) {},
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = "Samlade poäng",
                        modifier = Modifier.fillMaxWidth(),
                        color = Colors.icaGreyDark,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        style = ComposableFonts.typographyBonus.body1,
                    )
                    // Shows the pointValue of the group whose balanceCode is 1. Shows "0" when
                    // balance, groupedBalances or that pointValue is null.
                    Text(
                        text = balance?.groupedBalances?.first { group -> group.balanceCode == 1 }?.pointValue?.toString() ?: "0",
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 2.dp),
                        color = Colors.icaGreyDark,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                        style = ComposableFonts.typographyBonus.h2,
                    )
                }
            }
            // This is the 8dp gap between the two tiles. The outer 16dp margins come from each
            // tile's own start or end padding.
            Spacer(modifier = Modifier.size(8.dp))
            Box(
                modifier =
                    Modifier
                        .padding(top = 8.dp, end = 16.dp)
                        .background(Colors.icaPinkLightest, RoundedCornerShape(4.dp))
                        .fillMaxHeight()
                        .weight(1f),
            ) {
                // Merges label and amount into one accessibility node, as the first tile does.
                Column(
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .semantics(true) {},
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = "Bonusnivå",
                        modifier = Modifier.fillMaxWidth(),
                        color = Colors.icaRed,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        style = ComposableFonts.typographyBonus.body1,
                    )
                    // A null balance or totalVoucherValue shows "0 kr". A value of 50 shows "50
                    // kr".
                    Text(
                        text = "${balance?.totalVoucherValue ?: 0} kr",
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 2.dp),
                        color = Colors.icaRed,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                        style = ComposableFonts.typographyBonus.h2,
                    )
                }
            }
        }
    }
}
