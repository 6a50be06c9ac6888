package se.valsanix.handla.shoppinglists.viewmodel

import android.view.inputmethod.EditorInfo
import android.widget.EditText

object UnitInputFormatter {

    /**
     * Cleans up a quantity input and returns the result: repeated spaces are collapsed,
     * a leading space is dropped and a space is put between the amount and the unit.
     * Known units are lowercased, other words get a capital first letter.
     *
     * 4st > 4 st
     * 4 st > 4 st
     *  4 st > 4 st
     * 5 kilo > 5 kilo
     * 5 kg > 5 kg
     */

    fun format(input: String?, editText: EditText): String {
        if (input.isNullOrEmpty()) return ""

        val cleanFormattedInput = cleanSpaces(input)

        if (cleanFormattedInput.isEmpty()) return cleanFormattedInput

        // Only short entries that hold more than plain numbers are reformatted.
        if (cleanFormattedInput.count { it == ' ' } < 3 &&
            !isAllowedDigits(cleanFormattedInput) && startsWithDigits(cleanFormattedInput)
        ) {
            // For "4st" this is 0, so the space is inserted at offset 1, giving "4 st".
            val lastIndexOfDigit = indexOfLastDigit(cleanFormattedInput)

            if (lastIndexOfDigit != -1 && cleanFormattedInput.length != lastIndexOfDigit + 1) {
                val oneSpaceWithDigit = insertSpaceAfterDigits(cleanFormattedInput, lastIndexOfDigit + 1)

                return formatUnit(
                    oneSpaceWithDigit,
                    lastIndexOfDigit,
                    cleanFormattedInput,
                    editText
                )
            }
        }

        return cleanFormattedInput
    }

    private fun formatUnit(
        input: String,
        indexOfLastDigit: Int,
        originalInput: String,
        unitEdittext: EditText
    ): String {
        // indexOfLastDigit + 2 skips the last digit and the single space after it; "4 st" leaves
        // "st".
        val afterFirstSpaceAfterSumTerm = input.subSequence(indexOfLastDigit + 2, input.length)

        val unit = afterFirstSpaceAfterSumTerm.split(" ").let {
            if (it.isNotEmpty()) it[0] else ""
        }

        return if (unit.isNotEmpty() && Units.isUnit(unit)) {
            // Set input type appropriate to contain words
            val unitLowerCase = unit.lowercase()
            val replacedValue = makeUnitLowerCase(
                input = input,
                oldVal = unit,
                newVal = unitLowerCase
            )

            val afterSpace = afterFirstSpaceAfterSumTerm.split(" ")

            // When text follows the unit, sentence capitalisation is used. A lone trailing space
            // splits into an empty part and leaves the input type unchanged.
            if (afterSpace.size >= 2) {
                if (afterSpace[1].isNotEmpty()) {
                    unitEdittext.inputType =
                        EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES
                }
            } else {
                // Only the unit follows the amount so far, so capitalize words
                unitEdittext.inputType =
                    EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS
            }

            replacedValue

        } else {
            // Not a known unit: keep the input as is when no space follows the digits
            val indexOfAfterFirstSpace = indexOfLastDigit + 1
            // For an unknown word with no space after the amount, the original is kept: "5x" stays
            // "5x", while "5 äpple" becomes "5 Äpple".
            if (indexOfAfterFirstSpace < originalInput.length) {
                val charValue = originalInput[indexOfAfterFirstSpace]
                if (charValue != ' ') return originalInput
            }

            val capitalizedUnit = if (unit.isNotEmpty()) {
                unit.substring(0, 1).uppercase() + unit.substring(1)
            } else {
                unit
            }

            input.replaceFirst(oldValue = unit, newValue = capitalizedUnit)
        }
    }

    private fun insertSpaceAfterDigits(input: String, offset: Int): String {
        // The length check guards the index; a space already in place means nothing is inserted.
        if (input.length >= offset + 1) {
            if (input[offset] == ' ') return input
        }
        val nonReplacedPart = input.substring(0, offset)
        val replacedValue = input.replace(
            oldValue = nonReplacedPart,
            newValue = "$nonReplacedPart "
        )
        return replacedValue
    }

    /**
     * Collapses runs of two or more spaces or tabs; a single tab is kept.
     */
    private val spaceMatcher = "[ \t]{2,}".toRegex()

    private fun cleanSpaces(input: String): String {
        // Remove several spaces between input
        var output = spaceMatcher.replace(input, " ")

        // Remove space at first character
        if (output.length > 0) if (output[0] == ' ') output = output.substring(1, output.length)

        return output
    }

    private fun makeUnitLowerCase(input: String, oldVal: String, newVal: String): String {
        return input.replaceFirst(
            oldValue = oldVal,
            newValue = newVal
        )
    }

    /**
     * The whole input is only digits, dots and commas, e.g. "1,5", so there is no unit to format.
     */
    private fun isAllowedDigits(input: String): Boolean {
        return "[0-9.,]+".toRegex().matches(input)
    }

    private fun startsWithDigits(input: String): Boolean {
        return "^[0-9.,]+".toRegex().containsMatchIn(input)
    }

    /**
     * Whole input must be digits, with no separators; null or empty gives false.
     */
    fun isOnlyDigits(input: String?): Boolean {
        if (input.isNullOrEmpty()) return false
        return "^[0-9]+".toRegex().matches(input)
    }

    /**
     * Maps the position back into the unreversed string: "12 kg" gives 1, and no digit gives -1.
     */
    private fun indexOfLastDigit(input: String): Int {
        val reversed = input.reversed()
        return reversed.indexOfFirst { it.isDigit() }.let {
            if (it == -1) -1 else input.lastIndex - it
        }
    }
}
