package se.valsanix.handla.articles

import java.util.Locale

// Turns each vowel into a regex character class that also matches its accented variants.
fun replaceVowels(searchText: String): String {
    // The classes share no letters, so each replace leaves earlier inserted classes untouched.
    return searchText
        .lowercase(Locale.getDefault())
        .replace(Regex("[aáàâã]"), "[aáàâã]")
        .replace(Regex("[eéèëê]"), "[eéèëê]")
        .replace(Regex("[iíìî]"), "[iíìî]")
        .replace(Regex("[oóòôõ]"), "[oóòôõ]")
        .replace(Regex("[uúùüû]"), "[uúùüû]")
}
