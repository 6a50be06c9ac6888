/*
 * Letter spacing in sp, set only for two heading steps.
 */
package se.valsanix.ids.foundation.typography

import androidx.compose.ui.unit.sp

object LetterSpacings {
    val headingSmallLetterSpacing = 0.2.sp
    val heading2XSmallLetterSpacing = 0.4.sp
}
