/*
 * Resolves label dimensions from a LabelType and a Size: which sizes a type offers, the trailing
 * drawable, text size, line height, icon size and paddings. Most getters switch on the type first
 * and then on the size, and a size the type does not offer throws IllegalArgumentException.
 * COMMENT_COUNT is not sized here but handed to CommentCountSizes. The text-size getters read
 * LocalDensity, so they can only run in composition. getNonScaledSp undoes the user's font scale,
 * while getLabelTextSize passes a separate textScale to getAdjustedFontSize.
 */
package se.valsanix.ids.sizes

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.R
import se.valsanix.ids.common.getAdjustedFontSize
import se.valsanix.ids.utils.scaleIconWithFont
import se.valsanix.ids.components.labels.LabelType
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights

@SuppressLint("ComposeUnstableReceiver")
object LabelSizes {

  /**
   * Relies on each list in getLabelSizes running from smallest to largest and holding at least one
   * entry, so last() does not throw: META_LABEL gives LARGE and CLIMATE_LABEL gives MEDIUM.
   */
  fun getLargestSize(labelType: LabelType): Size = getLabelSizes(labelType).last()

  /**
   * The when has no else, so adding a LabelType fails to compile until that type is listed here.
   */
  fun getLabelSizes(labelType: LabelType): List<Size> = when (labelType) {
    LabelType.HIGHLIGHT_LABEL -> listOf(
      Size.XSMALL,
      Size.SMALL,
      Size.MEDIUM,
      Size.LARGE
    )
    LabelType.META_LABEL -> listOf(Size.SMALL, Size.LARGE)
    LabelType.CLIMATE_LABEL -> listOf(Size.SMALL, Size.MEDIUM)
    LabelType.COMMENT_COUNT -> listOf(Size.SMALL, Size.MEDIUM)
  }

  /**
   * Takes the size alone, with no label type, and XLARGE has no drawable, so it throws.
   */
  @DrawableRes
  fun getLabelDrawable(size: Size) = when (size) {
    Size.XSMALL -> R.drawable.label_ending_xs
    Size.SMALL -> R.drawable.label_ending_s
    Size.MEDIUM -> R.drawable.label_ending_m
    Size.LARGE -> R.drawable.label_ending_l
    else -> throw IllegalArgumentException("Invalid size: $size")
  }

  /**
   * Same division as getNonScaledSp, written as an extension; the getter reads LocalDensity, hence
   * the composable annotation on get.
   */
  @get:Composable
  val TextUnit.nonScaledSp
    get() = (value / LocalDensity.current.fontScale).sp

  @Composable
  fun getLabelTextSize(size: Size, labelType: LabelType, textScale: Float = 1.0f): TextUnit {
    val fontSize = when (labelType) {
      LabelType.HIGHLIGHT_LABEL -> when (size) {
        Size.XSMALL -> FontSizes.body2XSmallFontSize
        Size.SMALL -> FontSizes.bodyXSmallFontSize
        Size.MEDIUM -> FontSizes.bodyMediumFontSize
        Size.LARGE -> FontSizes.bodyLargeFontSize
        else -> throw IllegalArgumentException("Invalid size: $size")
      }

      LabelType.META_LABEL -> when (size) {
        Size.SMALL -> FontSizes.bodyXSmallFontSize
        Size.LARGE -> FontSizes.bodySmallFontSize
        else -> throw IllegalArgumentException("Invalid size: $size")
      }

      LabelType.CLIMATE_LABEL -> when (size) {
        Size.SMALL -> FontSizes.bodySmallFontSize
        Size.MEDIUM -> FontSizes.bodyMediumFontSize
        else -> throw IllegalArgumentException("Invalid size: $size")
      }

      // COMMENT_COUNT takes its size from CommentCountSizes, which accepts only SMALL and MEDIUM;
      // the result still goes through getAdjustedFontSize like the other types.
      LabelType.COMMENT_COUNT -> CommentCountSizes.getTextSize(size)
    }

    return getAdjustedFontSize(fontSize, textScale)
  }

  /**
   * COMMENT_COUNT delegates to CommentCountSizes, which scales for the font itself.
   */
  fun getIconSize(size: Size, labelType: LabelType, fontScale: Float): Dp {
    val iconSize: Dp = when (labelType) {
      LabelType.HIGHLIGHT_LABEL -> when (size) {
        Size.XSMALL -> 16.dp
        Size.SMALL -> 20.dp
        Size.MEDIUM -> 24.dp
        Size.LARGE -> 32.dp
        else -> throw IllegalArgumentException("Invalid size: $size")
      }

      LabelType.META_LABEL -> when (size) {
        Size.SMALL -> 16.dp
        Size.LARGE -> 20.dp
        else -> throw IllegalArgumentException("Invalid size: $size")
      }

      LabelType.CLIMATE_LABEL -> when (size) {
        Size.SMALL -> 20.dp
        Size.MEDIUM -> 24.dp
        else -> throw IllegalArgumentException("Invalid size: $size")
      }

      // The return leaves the function here, so the scaleIconWithFont call below is not applied on
      // top.
      LabelType.COMMENT_COUNT -> return CommentCountSizes.getIconSize(size, fontScale)
    }

    return scaleIconWithFont(iconSize, fontScale)
  }

  /**
   * META_LABEL and CLIMATE_LABEL ignore size, so a size they do not offer still returns 8.dp or
   * 0.dp here instead of throwing. COMMENT_COUNT reuses its icon-to-text gap as the edge padding.
   */
  fun getEdgeToIconPadding(size: Size, labelType: LabelType): Dp = when (labelType) {
    LabelType.HIGHLIGHT_LABEL -> when (size) {
      Size.XSMALL -> 4.dp
      Size.SMALL -> 4.dp
      Size.MEDIUM -> 8.dp
      Size.LARGE -> 16.dp
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

    LabelType.META_LABEL -> 8.dp
    LabelType.CLIMATE_LABEL -> 0.dp
    LabelType.COMMENT_COUNT -> CommentCountSizes.getIconToTextPadding(size)
  }

  fun getIconToTextPadding(size: Size, labelType: LabelType): Dp = when (labelType) {
    LabelType.HIGHLIGHT_LABEL -> when (size) {
      Size.XSMALL -> 2.dp
      Size.SMALL -> 2.dp
      Size.MEDIUM -> 2.dp
      Size.LARGE -> 4.dp
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

    LabelType.META_LABEL -> 4.dp
    LabelType.CLIMATE_LABEL -> 4.dp
    LabelType.COMMENT_COUNT -> CommentCountSizes.getIconToTextPadding(size)
  }

  /**
   * HIGHLIGHT_LABEL and CLIMATE_LABEL use fixed sp values, while META_LABEL and COMMENT_COUNT take
   * the shared body line heights.
   */
  fun getLabelLineHeight(size: Size, labelType: LabelType): TextUnit = when (labelType) {
    LabelType.HIGHLIGHT_LABEL -> when (size) {
      Size.XSMALL -> 18.sp
      Size.SMALL -> 20.sp
      Size.MEDIUM -> 24.sp
      Size.LARGE -> 32.sp
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

    LabelType.META_LABEL -> when (size) {
      Size.SMALL -> LineHeights.bodyXSmallLineHeight
      Size.LARGE -> LineHeights.bodySmallLineHeight
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

    LabelType.CLIMATE_LABEL -> when (size) {
      Size.SMALL -> 20.sp
      Size.MEDIUM -> 24.sp
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

    LabelType.COMMENT_COUNT -> CommentCountSizes.getLineHeight(size)
  }

  /**
   * The text size divided by the user's font scale, so the label text keeps its size: 14.sp at
   * font scale 1.5 gives 9.33.sp, drawn at 14 sp.
   */
  @Composable
  fun getNonScaledSp(textSize: TextUnit): TextUnit = (textSize.value / LocalDensity.current.fontScale).sp
}
