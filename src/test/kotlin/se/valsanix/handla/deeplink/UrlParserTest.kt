/*
 * Pins how UrlParser splits a URL after a keyword segment and where it finds an account number.
 */
package se.valsanix.handla.deeplink

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UrlParserTest {
    @Test
    fun segmentsAfterKeywordWithoutTrailingSlash() {
        // The slash right after the keyword yields a leading empty segment, and the trailing slash
        // adds none.
        assertEquals(
            listOf("", "maxi-stormarknad-1234", "erbjudanden"),
            UrlParser.parseSegments("butiker", "https://shop.example/butiker/maxi-stormarknad-1234/erbjudanden/")
        )
    }

    @Test
    fun accountNumberIsTakenFromFirstSegmentEndingInDigit() {
        // The first segment ending in a digit wins, so its trailing 1234 is taken, not the 5 of
        // the later segment.
        assertEquals(
            1234,
            UrlParser.parseAccountNumber("butiker", "https://shop.example/butiker/maxi-stormarknad-1234/erbjudanden-5")
        )
    }

    @Test
    fun noSegmentEndingInDigitGivesNull() {
        assertNull(UrlParser.parseAccountNumber("butiker", "https://shop.example/butiker/erbjudanden/"))
    }
}
