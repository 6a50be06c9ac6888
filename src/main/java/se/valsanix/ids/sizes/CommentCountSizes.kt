/*
 * Gives the text size, line height, icon size and icon-to-text spacing of the comment-count
 * bubble, which bubbleSizes offers only in SMALL and MEDIUM. Each getter throws
 * IllegalArgumentException for any other Size. LabelSizes hands its COMMENT_COUNT cases to these
 * getters.
 */
package se.valsanix.ids.sizes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import se.valsanix.ids.utils.scaleIconWithFont
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.Spacings
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights

object CommentCountSizes {
  val bubbleSizes = listOf(Size.SMALL, Size.MEDIUM)

  fun getLineHeight(size: Size): TextUnit = when (size) {
    Size.SMALL -> LineHeights.bodySmallLineHeight
    Size.MEDIUM -> LineHeights.bodyMediumLineHeight
    else -> throw IllegalArgumentException("Invalid size: $size")
  }

  fun getTextSize(size: Size): TextUnit = when (size) {
    Size.SMALL -> FontSizes.bodySmallFontSize
    Size.MEDIUM -> FontSizes.bodyMediumFontSize
    else -> throw IllegalArgumentException("Invalid size: $size")
  }

  /**
   * The base 20.dp or 24.dp goes through scaleIconWithFont with the caller's fontScale before it
   * is returned.
   */
  fun getIconSize(size: Size, fontScale: Float): Dp {
    val iconSize: Dp = when (size) {
      Size.SMALL -> 20.dp
      Size.MEDIUM -> 24.dp
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

    return scaleIconWithFont(iconSize, fontScale)
  }

  /**
   * Both sizes share the tight element spacing.
   */
  fun getIconToTextPadding(size: Size): Dp = when (size) {
    Size.SMALL,
    Size.MEDIUM -> Spacings.spacingBetweenElementTight
    else -> throw IllegalArgumentException("Size not yet decided: $size")
  }
}
