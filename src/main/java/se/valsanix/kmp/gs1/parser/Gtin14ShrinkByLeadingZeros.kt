package se.valsanix.kmp.gs1.parser

/**
 * Korta ner GTIN-14 till EAN-8 eller EAN-13 genom nollkomprimering.
 *
 * Regler:
 * - Om GTIN-14 börjar med 6 nollor, ta bort dem → EAN-8.
 * - Annars, om GTIN-14 börjar med 1 nolla, ta bort den → EAN-13.
 * - Annars returneras GTIN-14 oförändrat.
 *
 * Parametrar styr om validering ska köras.
 *
 * @param gtin14 14-teckens GTIN.
 * @param shouldValidateEan8 true = validera EAN-8; false = hoppa över.
 * @param shouldValidateEan13 true = validera EAN-13; false = hoppa över.
 * @return Kortad EAN (8 eller 13) eller ursprungliga GTIN-14.
 */
public fun shrinkByLeadingZeros(
    gtin14: String,
    shouldValidateEan8: Boolean,
    shouldValidateEan13: Boolean
): String {
    // Throws IllegalArgumentException unless there are exactly 14 digit characters.
    require(gtin14.length == 14 && gtin14.all { it.isDigit() })

    // ① EAN-8 (6 nollor i början)
    if (gtin14.startsWith("000000")) {
        // Example: "00000012345670" becomes "12345670".
        val candidate = gtin14.drop(6)
        // With validation off, any six-zero prefix yields eight digits.
        val ok = !shouldValidateEan8 || candidate.isValidEan8()
        if (ok) return candidate
    }

    // ② EAN-13 (bara 1 nolla i början)
    if (gtin14.startsWith('0')) {
        // A failed EAN-8 check also lands here, since a six-zero prefix starts with '0'.
        val candidate = gtin14.drop(1)
        val ok = !shouldValidateEan13 || candidate.isValidEan13()
        if (ok) return candidate
    }

    // ③ Annars behåll GTIN-14
    return gtin14
}
