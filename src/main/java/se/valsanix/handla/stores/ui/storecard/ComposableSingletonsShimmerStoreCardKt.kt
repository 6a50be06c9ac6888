/*
 * Holds one shared composable lambda that draws a small shimmering placeholder box.
 */
package se.valsanix.handla.stores.ui.storecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.common.ui.shimmeringModifier
import se.valsanix.handla.compose.Colors

internal object ComposableSingletonsShimmerStoreCardKt {
  val `lambda-1`: @Composable () -> Unit = @Composable {
    // Because sizeIn comes first, the 20 dp minimum width includes the padding, and because
    // padding precedes background, the color fills only the area inside the 6 dp inset.
    Box(modifier = Modifier.sizeIn(minWidth = 20.dp).padding(6.dp).background(Colors.icaWhite).shimmeringModifier(true))
  }

}
