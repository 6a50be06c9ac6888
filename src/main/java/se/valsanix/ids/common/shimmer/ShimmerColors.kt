/*
 * Gives shimmer placeholders their start, end and highlight colors, taken from the current theme
 * when a composable calls default().
 */
package se.valsanix.ids.common.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import se.valsanix.ids.theme.icaColors

internal object ShimmerColors {
   data class Colors(val startColor: Color, val endColor: Color, val shimmerColor: Color)
   
   @Composable
   fun default(): Colors {
      /**
       * The theme colors are read at the caller's place in the composition, which is why default()
       * must be called from composable code.
       */
      val colors = icaColors.current
      return Colors(
         startColor = colors.surfaceElevatedDefault,
         endColor = colors.systemForeground.copy(alpha = 0.30f),
         shimmerColor = colors.surfaceStatusNeutralSubtle,
      )
   }
}
