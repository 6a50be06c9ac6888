package se.valsanix.handla

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets a number field take at most digitsBeforeDecimal digits before the decimal separator (a point or a comma)
 * and digitsAfterDecimal after it; an edit that would break that is refused.
 */
class DecimalDigitsInputFilter(
    private val digitsBeforeDecimal: Int,
    private val digitsAfterDecimal: Int,
) : InputFilter {

    private val pattern = Regex("^\\d{0,$digitsBeforeDecimal}([.,]\\d{0,$digitsAfterDecimal})?$")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (pattern.matches(result)) null else ""
    }
}
