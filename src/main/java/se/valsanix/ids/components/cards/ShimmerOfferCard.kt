/*
 * Draws a loading placeholder shaped like an offer card: a square slot on the left, three stacked
 * bars in the middle and a pill on the right, each passed through shimmeringModifier(true). All
 * colors come from the current icaColors value. The children of the padded inner Box are placed by
 * align, not by a row, so the middle column's side padding is what keeps it clear of the other
 * two.
 */
package se.valsanix.ids.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import se.valsanix.ids.common.shimmeringModifier
import se.valsanix.ids.theme.icaColors

@Composable
fun ShimmerOfferCard(modifier: Modifier = Modifier) {
  val colors = icaColors.current
  // All four CardColors slots use surfaceDefault, and the height is fixed at 120dp, so the padded
  // area inside is 88dp tall.
  Card(
    modifier = modifier
      .fillMaxWidth()
      .height(120.dp)
      .background(
        color = colors.surfaceDefault,
        shape = RoundedCornerShape(4.dp),
      ),
    colors = CardColors(
      containerColor = colors.surfaceDefault,
      contentColor = colors.surfaceDefault,
      disabledContainerColor = colors.surfaceDefault,
      disabledContentColor = colors.surfaceDefault,
    ),
    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
  ) {
    Box(
      Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(16.dp),
    ) {
      // aspectRatio(1f) follows the 72dp size, so the slot stays square.
      Box(
        Modifier
          .size(72.dp)
          .align(Alignment.CenterStart)
          .aspectRatio(1f)
          .shimmeringModifier(true)
          .background(color = colors.surfaceElevatedDefault),
      )
      // A start inset of 92dp is the 72dp slot plus a 20dp gap. An end inset of 110dp clears the
      // 75dp pill with 35dp to spare.
      Column(
        Modifier
          .padding(top = 8.dp, end = 110.dp, start = 92.dp)
          .align(Alignment.TopCenter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Box(
          Modifier
            .height(22.dp)
            .fillMaxWidth()
            .shimmeringModifier(true)
            .background(
              color = colors.surfaceDefault,
              shape = RoundedCornerShape(size = 2.dp),
            ),
        )
        // The padding comes after height, so the shimmer and background cover only the lower 10dp,
        // and the top 2dp is a gap.
        Box(
          Modifier
            .height(12.dp)
            .fillMaxWidth()
            .padding(top = 2.dp)
            .shimmeringModifier(true)
            .background(
              color = colors.surfaceDefault,
              shape = RoundedCornerShape(size = 1.dp),
            ),
        )
        Box(
          Modifier
            .height(12.dp)
            .fillMaxWidth()
            .padding(top = 2.dp)
            .shimmeringModifier(true)
            .background(
              color = colors.surfaceDefault,
              shape = RoundedCornerShape(size = 1.dp),
            ),
        )
      }
      // The empty onClick and content make this a shape only. A 1000dp corner radius is clamped to
      // half the 32dp height, which gives fully round ends.
      IconButton(
        onClick = {},
        modifier = Modifier
          .size(75.dp, 32.dp)
          .clip(RoundedCornerShape(1000.dp))
          .align(Alignment.CenterEnd)
          .shimmeringModifier(true),
      ) {
      }
    }
  }
}

/**
 * Renders the placeholder once in the light theme and once in the dark theme.
 */
@Composable
@PreviewLightDark
fun PreviewShimmerOfferCard() {
  ShimmerOfferCard()
}
