/*
 * Turns parsed offer mechanics into splash text and joins offer fields into one sentence-style
 * message. getContentType picks a layout from the type and from which of value1 and value4 are
 * filled, and getSplashStringContent builds the string for that layout from getDigits and getText.
 */
package se.valsanix.handla.stores.ui

import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.ParsedMechanics

fun getContentType(parsedMechanics: ParsedMechanics): SplashContentType =
    when (parsedMechanics.type) {
        "Standard" -> {
            when {
                // Standard with both value1 and value4 set gives DigitsPrefixSuffix; with neither
                // it gives Digits, which is also the fallback for any unknown type.
                parsedMechanics.value1.isNotEmpty() && parsedMechanics.value4.isNotEmpty() -> SplashContentType.DigitsPrefixSuffix
                parsedMechanics.value1.isNotEmpty() -> SplashContentType.DigitsPrefix
                parsedMechanics.value4.isNotEmpty() -> SplashContentType.DigitsSuffix
                else -> SplashContentType.Digits
            }
        }
        "MultiLine" -> {
            if (parsedMechanics.value4.isNotEmpty()) SplashContentType.TextSuffix else SplashContentType.Text
        }
        "Gift" -> SplashContentType.Gift
        else -> SplashContentType.Digits
    }

fun getDigits(parsedMechanics: ParsedMechanics): String {
    // A filled value3 makes a two-part number, e.g. value2 "2" and value3 "30" give "2:30";
    // otherwise unitSign is appended with no space.
    return if (parsedMechanics.value3.isNotEmpty()) {
        parsedMechanics.value2 + ":" + parsedMechanics.value3
    } else {
        parsedMechanics.value2 + parsedMechanics.unitSign
    }
}

fun getText(parsedMechanics: ParsedMechanics): String {
    // Spaces are added even around empty values, so an empty value3 leaves a trailing space.
    return parsedMechanics.value1 + " " + parsedMechanics.value2 + " " + parsedMechanics.value3
}

fun getSplashStringContent(contentType: SplashContentType, parsedMechanics: ParsedMechanics): String {
    return when (contentType) {
        SplashContentType.DigitsPrefixSuffix -> {
            parsedMechanics.value1 + " " + getDigits(parsedMechanics) + " " + parsedMechanics.value4
        }
        SplashContentType.TextSuffix -> {
            getText(parsedMechanics) + " " + parsedMechanics.value4
        }
        SplashContentType.DigitsPrefix -> {
            parsedMechanics.value1 + " " + getDigits(parsedMechanics)
        }
        SplashContentType.DigitsSuffix -> {
            getDigits(parsedMechanics) + " " + parsedMechanics.value4
        }
        SplashContentType.Digits -> getDigits(parsedMechanics)
        SplashContentType.Gift -> "Gåva"
        SplashContentType.Text -> getText(parsedMechanics)
    }
}

fun Iterable<String>.createPeriodSeparatedString(): String {
    // Strips one trailing period from each part, drops empty parts and ends with a period:
    // ["Brand.", "", "Max 2"] gives "Brand. Max 2.", while ["."] or an all-empty list gives "".
    return if (any { it.isNotEmpty() }) {
        map {
            if (it.endsWith(".")) {
                it.removeSuffix(".")
            } else {
                it
            }
        }.filter { it.isNotEmpty() }.joinToString(". ").let {
            if (it.isNotEmpty()) {
                "$it."
            } else {
                it
            }
        }
    } else {
        ""
    }
}

fun getOfferMessage(offer: OfferModels.StoreOffer): String {
    // Only an empty eans list leaves packageInformation out; null eans takes the else branch. Null
    // fields are skipped by listOfNotNull.
    return if (offer.eans?.isEmpty() == true) {
        listOfNotNull(
            offer.brand,
            offer.condition,
            offer.restriction
        ).createPeriodSeparatedString()
    } else {
        listOfNotNull(
            offer.brand,
            offer.packageInformation,
            offer.condition,
            offer.restriction
        ).createPeriodSeparatedString()
    }
}
