/*
 * Returns the line height for one line or fewer, and otherwise scales it by restraintFactor.
 */
package se.valsanix.ids.common

import androidx.compose.ui.unit.TextUnit

fun dynamicLineHeight(lineCounter: Int, lineHeight: TextUnit, restraintFactor: Float = 1f): TextUnit {
    println("dynamicLineHeight: lineCounter: $lineCounter, restraintFactor: $restraintFactor")
    // Example: 20.sp with 3 lines and factor 0.8 gives 16.sp.
    return if (lineCounter <= 1) {
        lineHeight
    } else {
        lineHeight * restraintFactor
    }
}
