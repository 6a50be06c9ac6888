/*
 * Sizes the rating row for SMALL, MEDIUM and LARGE: the icon, the count text and the rating text,
 * each text with its line height. ratingSocialSizes is the SMALL and MEDIUM subset, and other
 * sizes throw IllegalArgumentException.
 */
package se.valsanix.ids.sizes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.foundation.Size

object RatingSizes {

  val ratingSizes = listOf(Size.SMALL, Size.MEDIUM, Size.LARGE)
  val ratingSocialSizes = listOf(Size.SMALL, Size.MEDIUM)

  fun getIconSize(size: Size): Dp = when (size) {
    Size.SMALL -> 20.dp
    Size.MEDIUM -> 24.dp
    Size.LARGE -> 32.dp
    else -> throw IllegalArgumentException("Invalid size: $size")
  }

  /**
   * Line heights match the icon sizes of 20, 24 and 32, so count text such as 24.sp at LARGE sits
   * in a line as tall as its icon.
   */
  fun getCountLineHeight(size: Size): TextUnit = when (size) {
    Size.SMALL -> 20.sp
    Size.MEDIUM -> 24.sp
    Size.LARGE -> 32.sp
    else -> throw IllegalArgumentException("Invalid size: $size")
  }

  fun getCountTextSize(size: Size): TextUnit = when (size) {
    Size.SMALL -> 14.sp
    Size.MEDIUM -> 16.sp
    Size.LARGE -> 24.sp
    else -> throw IllegalArgumentException("Invalid size: $size")
  }

  /**
   * SMALL and MEDIUM share 12.sp text on a 16.sp line.
   */
  fun getRatingTextLineHeight(size: Size): TextUnit = when (size) {
    Size.SMALL -> 16.sp
    Size.MEDIUM -> 16.sp
    Size.LARGE -> 20.sp
    else -> throw IllegalArgumentException("Invalid size: $size")
  }

  fun getRatingTextSize(size: Size): TextUnit = when (size) {
    Size.SMALL -> 12.sp
    Size.MEDIUM -> 12.sp
    Size.LARGE -> 14.sp
    else -> throw IllegalArgumentException("Invalid size: $size")
  }
}
