/*
 * Fixed line-height values in sp, grouped by style family (action, body, display, heading,
 * preamble, prefix) and size step; because they are sp, they scale with the user's font-size
 * setting.
 */
package se.valsanix.ids.foundation.typography

import androidx.compose.ui.unit.sp

/**
 * Line heights for IDS Foundation typography styles.
 */

object LineHeights {
    /**
     * Action sizes rise in 4sp steps, from 16sp at XSmall to 32sp at XLarge.
     */
    val actionXSmallLineHeight = 16.0.sp
    val actionSmallLineHeight = 20.0.sp
    val actionMediumLineHeight = 24.0.sp
    val actionLargeLineHeight = 28.0.sp
    val actionXLargeLineHeight = 32.0.sp
    val bodyXSmallLineHeight = 16.0.sp
    val body2XSmallLineHeight = 16.0.sp
    val bodySmallLineHeight = 20.0.sp
    val bodyMediumLineHeight = 24.0.sp
    val bodyLargeLineHeight = 28.0.sp
    val bodyXLargeLineHeight = 32.0.sp
    /**
     * Display sizes rise in 8sp steps, from 56sp to 72sp.
     */
    val displaySmallLineHeight = 56.0.sp
    val displayMediumLineHeight = 64.0.sp
    val displayLargeLineHeight = 72.0.sp
    /**
     * Heading sizes rise by 4sp up to Medium, then by 8sp from Medium to XLarge.
     */
    val heading2XSmallLineHeight = 20.0.sp
    val headingXSmallLineHeight = 24.0.sp
    val headingSmallLineHeight = 28.0.sp
    val headingMediumLineHeight = 32.0.sp
    val headingLargeLineHeight = 40.0.sp
    val headingXLargeLineHeight = 48.0.sp
    val preambleXSmallLineHeight = 20.0.sp
    val preambleSmallLineHeight = 24.0.sp
    val preambleMediumLineHeight = 28.0.sp
    val preambleLargeLineHeight = 32.0.sp
    val preambleXLargeLineHeight = 40.0.sp
    val prefixSmallLineHeight = 24.0.sp
    val prefixMediumLineHeight = 28.0.sp
    val prefixLargeLineHeight = 32.0.sp
}
