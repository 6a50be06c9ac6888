/*
 * Maps each button Size to its dimensions: height, edge and text padding, and icon size, with the
 * icon passed through scaleIconWithFont using the caller's font scale. buttonSizes lists the five
 * sizes every getter accepts, and any other Size throws IllegalArgumentException.
 */
package se.valsanix.ids.sizes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.valsanix.ids.utils.scaleIconWithFont
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.Spacings

object Buttons {

  val buttonSizes = listOf(
    Size.XSMALL,
    Size.SMALL,
    Size.MEDIUM,
    Size.LARGE,
    Size.XLARGE
  )

  /**
   * Only XLARGE gets the wider XSmall spacing; the four smaller sizes share the 2XSmall spacing.
   */
  fun getTextBoundingPadding(size: Size): Dp = when (size) {
    Size.XSMALL,
    Size.SMALL,
    Size.MEDIUM,
    Size.LARGE -> Spacings.spacingComponent2XSmall

    Size.XLARGE -> Spacings.spacingComponentXSmall
    else -> throw IllegalArgumentException("Invalid size: $size")
  }

  fun getEdgeToContentPadding(size: Size): Dp = when (size) {
    Size.XSMALL -> Spacings.spacingComponentXSmall
    Size.SMALL -> Spacings.spacingComponentSmall
    Size.MEDIUM -> Spacings.spacingComponentMedium
    Size.LARGE -> Spacings.spacingComponentLarge
    Size.XLARGE -> Spacings.spacingComponentXLarge
    else -> throw IllegalArgumentException("Invalid size: $size")
  }

  /**
   * Heights rise by 8.dp a step, from 24.dp for XSMALL to 56.dp for XLARGE.
   */
  fun getButtonHeight(size: Size) = when (size) {
    Size.XSMALL -> 24.dp
    Size.SMALL -> 32.dp
    Size.MEDIUM -> 40.dp
    Size.LARGE -> 48.dp
    Size.XLARGE -> 56.dp
    else -> throw IllegalArgumentException("Invalid size: $size")
  }

  fun getIconSize(size: Size, fontScale: Float): Dp {
    val iconSize: Dp = when (size) {
      Size.XSMALL -> 16.dp
      Size.SMALL -> 20.dp
      // MEDIUM and LARGE share a 24.dp icon, so only height and padding tell them apart.
      Size.MEDIUM -> 24.dp
      Size.LARGE -> 24.dp
      Size.XLARGE -> 28.dp
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

    return scaleIconWithFont(iconSize, fontScale)
  }
}
