/*
 * Forwards to the same-named card in the ids components package and passes the modifier through
 * unchanged.
 */
package se.valsanix.handla.stores.ui.storecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ShimmerStoreCard(modifier: Modifier = Modifier) {
    se.valsanix.ids.components.cards.ShimmerStoreCard(modifier = modifier)
}
