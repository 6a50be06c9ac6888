/*
 * Expands short opening-hour labels into fuller wording for accessibility labels. A label that
 * matches none of the three patterns is returned unchanged.
 */
package se.valsanix.handla.stores.usecases

import javax.inject.Inject

class CreateStoreAvailabilityAccessibilityLabelUseCase @Inject constructor() {

    private val dayMap = mapOf(
        "mån" to "på måndag klockan",
        "tis" to "på tisdag klockan",
        "ons" to "på onsdag klockan",
        "tor" to "på torsdag klockan",
        "fre" to "på fredag klockan",
        "lör" to "på lördag klockan",
        "sön" to "på söndag klockan"
    )

    fun invoke(label: String): String {
        val words = label.split(" ")

        if (words.size == 3 && words[0] == "Öppnar") {
            val input = words[1]
            for ((key, value) in dayMap) {
                // The day is matched by prefix, so "Öppnar tis 08:00" becomes "Öppnar på tisdag
                // klockan 08:00". The first key in map order wins.
                if (input.startsWith(key)) return "Öppnar ${value} ${words[2]}"
            }
        }


        // Only a single time token that starts with a digit qualifies here, so "Öppnar 10:00"
        // becomes "Öppnar klockan 10:00".
        if (words.size == 2 && words[0] == "Öppnar" && words[1].isNotEmpty() && words[1][0].isDigit()) {
            return "Öppnar klockan ${words[1]}"
        }


        if (words.size == 2 && words[0] == "Stänger" && words[1].isNotEmpty() && words[1][0].isDigit()) {
            return "Stänger klockan ${words[1]}"
        }

        return label
    }
}
