/*
 * Shrinks or grows a line height by restraintFactor, but only for text spanning several lines.
 */
package se.valsanix.ids.utils

import androidx.compose.ui.unit.TextUnit

fun dynamicLineHeight(
    lineCounter: Int,
    lineHeight: TextUnit,
    restraintFactor: Float = 1.0f,
): TextUnit {
    println("dynamicLineHeight: lineCounter: $lineCounter, restraintFactor: $restraintFactor")

    // For example, 3 lines, 20.sp and 0.8 give 16.sp, while a count of 1, 0 or below returns 20.sp
    // unchanged.
    return if (lineCounter > 1) {
        lineHeight.times(restraintFactor)
    } else {
        lineHeight
    }
}
