/*
 * Converts sizes to and from short codes, where repeated X becomes a count (XXXLARGE gives 3XL,
 * XSMALL gives XS), and fixes the input field height at 48 dp.
 */
package se.valsanix.ids.foundation

import androidx.compose.ui.unit.dp

val INPUT_FIELD_HEIGHT = 48.dp

fun Size.abbreviation() : String = when (this) {
    Size.XXXXSMALL -> "4XS"
    Size.XXXSMALL -> "3XS"
    Size.XXSMALL -> "2XS"
    Size.XSMALL -> "XS"
    Size.SMALL -> "S"
    Size.MEDIUM -> "M"
    Size.LARGE -> "L"
    Size.XLARGE -> "XL"
    Size.XXLARGE -> "2XL"
    Size.XXXLARGE -> "3XL"
    Size.XXXXLARGE -> "4XL"
    Size.XXXXXLARGE -> "5XL"
    Size.XXXXXXLARGE -> "6XL"
}

/**
 * Inverse of abbreviation with an exact, case-sensitive match, so "m" or " M" throws
 * IllegalArgumentException.
 */
fun String.sizeFromAbbreviation() : Size = when (this) {
    "4XS" -> Size.XXXXSMALL
    "3XS" -> Size.XXXSMALL
    "2XS" -> Size.XXSMALL
    "XS" -> Size.XSMALL
    "S" -> Size.SMALL
    "M" -> Size.MEDIUM
    "L" -> Size.LARGE
    "XL" -> Size.XLARGE
    "2XL" -> Size.XXLARGE
    "3XL" -> Size.XXXLARGE
    "4XL" -> Size.XXXXLARGE
    "5XL" -> Size.XXXXXLARGE
    "6XL" -> Size.XXXXXXLARGE
    else -> throw IllegalArgumentException("Unknown abbreviation: $this")
}
