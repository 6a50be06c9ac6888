/*
 * Shows a loading placeholder of five shimmer offer cards stacked in a column that fills the
 * available space, with 8 dp gaps; the preview renders a single card.
 */
package se.valsanix.handla.stores.offers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.valsanix.ids.components.cards.ShimmerOfferCard

@Composable
fun OffersSkeletonView(
    modifier: Modifier = Modifier,
) {
    // fillMaxSize is appended to the caller's modifier, so the caller's modifiers are kept and the
    // column is still stretched.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        repeat(5) {
            ShimmerOfferCard()
        }
    }
}

@Preview
@Composable
fun PreviewOffersSkeletonView() {
    ShimmerOfferCard()
}
