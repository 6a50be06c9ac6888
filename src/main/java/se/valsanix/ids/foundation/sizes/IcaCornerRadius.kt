/*
 * Corner radii in dp, rising from 2 to 32, then radiusRound at 9999.
 */
package se.valsanix.ids.foundation.sizes

import androidx.compose.ui.unit.dp

object IcaCornerRadius {
    val radiusXSmall = 2.dp
    val radiusSmall = 4.dp
    val radiusMedium = 16.dp
    val radiusLarge = 24.dp
    val radiusXLarge = 32.dp
    val radiusRound = 9999.dp
}
