/*
 * Picks the recipe meta icon size, 20.dp for SMALL and 24.dp for every other Size with no throwing
 * branch, then scales it with scaleIconWithFont.
 */
package se.valsanix.ids.sizes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.valsanix.ids.utils.scaleIconWithFont
import se.valsanix.ids.foundation.Size

object RecipeMetaSizes {

  fun getIconSize(size: Size, fontScale: Float): Dp {
    val iconSize: Dp = when (size) {
      Size.SMALL -> 20.dp
      else -> 24.dp
    }

    return scaleIconWithFont(iconSize, fontScale)
  }
}
