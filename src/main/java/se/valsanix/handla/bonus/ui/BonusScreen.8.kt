package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.setContentDescription
import androidx.compose.ui.unit.dp
import se.valsanix.handla.bonus.models.BalanceGroup
import se.valsanix.handla.bonus.models.backgroundColor
import se.valsanix.handla.bonus.models.icon
import se.valsanix.handla.bonus.models.iconColor
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors

// Lays out the list of balances in a group together with the summed total row,
// each inside a coloured surface.
@Composable
fun BonusDetails(
  balanceGroup: BalanceGroup
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Only the top corners are rounded here and only the bottom ones on the total surface, so the
    // two surfaces read as one card.
    Surface(
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
      color = Colors.icaWhite,
    ) {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // With no detailed balances, only the total row is shown.
        balanceGroup.detailedBalances.forEach { balance ->
          Row(
            modifier = Modifier
              .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp)
              .clearAndSetSemantics {
                // clearAndSetSemantics drops the icon and both texts from accessibility, so a
                // screen reader reads each row as this single Swedish sentence.
                setContentDescription("Du har samlat ${balance.pointValue} poäng på ${balance.balanceDescription}")
              },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
          ) {
            // A 22dp icon in a 32dp circle leaves 5dp around it on each side.
            Box(
              modifier = Modifier
                .size(32.dp)
                .background(color = backgroundColor(balance), shape = CircleShape),
              contentAlignment = Alignment.Center
            ) {
              // The icon is decorative; the row's content description already covers it.
              Icon(
                painter = painterResource(id = icon(balance)),
                contentDescription = null,
                modifier = Modifier
                  .size(22.dp),
                tint = iconColor(balance)
              )
            }
            Spacer(modifier = Modifier.width(width = 8.dp))
            // Weight takes the leftover width, pushing the points text to the end edge.
            Text(
              modifier = Modifier.weight(1f),
              color = Colors.icaGreyDark,
              text = balance.balanceDescription,
              style = ComposableFonts.typographyBonus.body1,
            )
            Text(
              color = Colors.icaGreyDark,
              text = "${balance.pointValue} p",
              style = ComposableFonts.typographyBonus.body1,
            )
          }
          // Every row gets a divider, the last one included, so it sits directly above the total
          // surface.
          Divider(
            color = Colors.icaPinkLightest
          )
        }
      }
    }
    Surface(
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp),
      color = Colors.icaPinkSpecial,
    ) {
      Row(
        modifier = Modifier
          .padding(16.dp)
          .clearAndSetSemantics {
            // The spoken total uses the group's own pointValue; it is not summed from the rows
            // above.
            setContentDescription("Du har totalt samlat ${balanceGroup.pointValue} poäng")
          },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
      ) {
        Text(
          modifier = Modifier.weight(1f),
          color = Colors.icaGreyDark,
          text = "Samlade poäng",
          style = ComposableFonts.typographyBonus.body1,
        )
        Text(
          color = Colors.icaGreyDark,
          text = "${balanceGroup.pointValue} p",
          style = ComposableFonts.typographyBonus.body1,
        )
      }
    }
  }
}
