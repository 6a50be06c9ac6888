/*
 * A loading placeholder for the store card, drawn as a fixed-height card with four stacked
 * shimmering bars whose sizes are set by the height and width pairs listed below. It takes its
 * colours from the current IcaColors and keeps no state of its own.
 */
package se.valsanix.ids.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.ids.common.shimmeringModifier
import se.valsanix.ids.theme.icaColors

/**
 * Placeholder of a store card while the store loads: shimmering bars where the store name, the
 * opening hours and the buttons go, on a card as tall as a store card (200dp).
 */
@Composable
fun ShimmerStoreCard(modifier: Modifier = Modifier) {
  // Read from the composition, so the placeholder follows the active light or dark palette.
  val colors = icaColors.current
  // All four card colours are surfaceDefault; the card adds no visible colour of its own, and only
  // the bars stand out.
  Card(
    modifier = modifier
      .fillMaxWidth()
      .height(200.dp),
    shape = RoundedCornerShape(4.dp),
    colors = CardColors(
      containerColor = colors.surfaceDefault,
      contentColor = colors.surfaceDefault,
      disabledContainerColor = colors.surfaceDefault,
      disabledContentColor = colors.surfaceDefault,
    ),
    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
  ) {
    // Centring makes the narrower bars sit in the middle, not at the start.
    Column(
      Modifier
        .fillMaxWidth()
        .padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Each pair is a bar height and a fraction of the row width; 0.7f at a 300 dp content width
      // gives a 210 dp bar. Together the bars take 28+16+16+40 = 100 dp, the three gaps add 36 dp,
      // and the padding adds 32 dp, for 168 dp, which fits within the 200 dp card.
      listOf(28.dp to 0.7f, 16.dp to 0.5f, 16.dp to 0.4f, 40.dp to 1f).forEach { (height, width) ->
        Column(
          Modifier
            .height(height)
            .fillMaxWidth(width)
            .shimmeringModifier(true)
            .background(color = colors.surfaceElevatedDefault, shape = RoundedCornerShape(2.dp)),
        ) {}
      }
    }
  }
}
