package se.valsanix.handla.stores.offers.models

import se.valsanix.handla.stores.ui.SplashContentType

/**
 * value1 acts as prefix and value4 as suffix. Any type other than the three listed falls back to
 * plain Digits.
 */
fun deriveSplashContentType(parsedMechanics: ParsedMechanics): SplashContentType =
    when (parsedMechanics.type) {
        "Standard" -> {
            when {
                parsedMechanics.value1.isNotEmpty() && parsedMechanics.value4.isNotEmpty() ->
                    SplashContentType.DigitsPrefixSuffix
                parsedMechanics.value1.isNotEmpty() ->
                    SplashContentType.DigitsPrefix
                parsedMechanics.value4.isNotEmpty() ->
                    SplashContentType.DigitsSuffix
                else ->
                    SplashContentType.Digits
            }
        }
        "Gift" -> SplashContentType.Gift
        "MultiLine" -> if (parsedMechanics.value4.isNotEmpty()) SplashContentType.TextSuffix else SplashContentType.Text
        else -> SplashContentType.Digits
    }


/**
 * Builds the splash text from the parsed parts, e.g. value1 "2 för", value2 "30", value3 "",
 * unitSign ":-", value4 "" gives "2 för 30:-".
 */
fun toFormattedString(parsedMechanics: ParsedMechanics): String {
    val splashType = deriveSplashContentType(parsedMechanics)
    return StringBuffer().apply {
        when (splashType) {
            SplashContentType.Digits -> append(extractDigitsText(parsedMechanics))

            SplashContentType.DigitsPrefix -> {
                append(parsedMechanics.value1)
                append(" ")
                append(extractDigitsText(parsedMechanics))
            }

            SplashContentType.DigitsSuffix -> {
                append(extractDigitsText(parsedMechanics))
                append(" ")
                append(parsedMechanics.value4)
            }

            SplashContentType.DigitsPrefixSuffix -> {
                append(parsedMechanics.value1)
                append(" ")
                append(extractDigitsText(parsedMechanics))
                append(" ")
                append(parsedMechanics.value4)
            }

            SplashContentType.Text -> append(extractText(parsedMechanics))

            SplashContentType.TextSuffix -> {
                append(extractText(parsedMechanics))
                append(" ")
                append(parsedMechanics.value4)
            }

            // Gift ignores every value and always shows this fixed text.
            SplashContentType.Gift -> append("GÅVA")
        }
    }.toString()
}

/**
 * value3 is the part after the comma, e.g. value2 "12", value3 "90", unitSign "/kg" gives
 * "12,90/kg". With empty value3 no comma is written.
 */
private fun extractDigitsText(parsedMechanics: ParsedMechanics): String =
    StringBuffer().apply {
        if (parsedMechanics.value3.isNotEmpty()) {
            append(parsedMechanics.value2)
            append(",")
            append(parsedMechanics.value3)
            if (parsedMechanics.unitSign.isNotEmpty()) {
                append(parsedMechanics.unitSign)
            }
        } else {
            append(parsedMechanics.value2)
            append(parsedMechanics.unitSign)
        }
    }.toString()

/**
 * The separating spaces are written even when a part is empty.
 */
private fun extractText(parsedMechanics: ParsedMechanics): String =
    StringBuffer().apply {
        append(parsedMechanics.value1)
        append(" ")
        append(parsedMechanics.value2)
        append(" ")
        append(parsedMechanics.value3)
    }.toString()
