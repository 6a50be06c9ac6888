/*
 * Checks the GS1 parser on element strings, Digital Link URLs and malformed input, together with
 * the rules for shortening a GTIN-14 and for a minimum input length. Each call passes the raw
 * text, the barcode type and the mode and compares the whole result object, so the structure, the
 * raw value and both GTIN forms are checked together. Mode.Gtin yields a Gtin result,
 * Mode.Complete a Complete one, and None when nothing usable is found.
 */
package se.valsanix.kmp.gs1.parser

import org.junit.Assert.assertEquals
import org.junit.Test

class GS1ParserTest {
    /**
     * Default settings; the tests that need EAN-13 validation off or a minimum length build their
     * own parser.
     */
    private val parser = GS1Parser()

    @Test
    fun parsesElementStringAndDigitalLinkAndRejectsMalformedCode() {
        // The element string splits as AI 01 "07350053850019", AI 17 "241231" and AI 10 "ABC"; the
        // GTIN-14 loses its one leading zero and becomes "7350053850019".
        assertEquals(
            GS1ParserResult.Gtin(
                BarcodeType.Gs1DataMatrix, Mode.Gtin, GS1Structure.ElementString,
                gtin14 = "07350053850019", gtinNormalized = "7350053850019",
            ),
            parser.parseGs1Structure("01073500538500191724123110ABC", BarcodeType.Gs1DataMatrix, Mode.Gtin),
        )

        // A Digital Link with the GTIN in the path after /01/, the batch after /10/ and the expiry
        // as a query parameter.
        val link = "https://id.example.com/01/09506000134352/10/ABC123?17=241231"
        // The input is padded with spaces, yet raw equals the unpadded link, so the input is
        // trimmed before parsing.
        assertEquals(
            GS1ParserResult.Complete(
                BarcodeType.QrCode, Mode.Complete, GS1Structure.DigitalLink.Path,
                raw = link, gtin14 = "09506000134352", gtinNormalized = "9506000134352",
            ),
            parser.parseGs1Structure("  $link ", BarcodeType.QrCode, Mode.Complete),
        )

        // Free text in GTIN mode gives None, which keeps only the barcode type and the mode.
        assertEquals(
            GS1ParserResult.None(BarcodeType.QrCode, Mode.Gtin),
            parser.parseGs1Structure("hello, this is not a GS1 code", BarcodeType.QrCode, Mode.Gtin),
        )
    }

    @Test
    fun gtinIsShortenedOnlyWhenTheShortCodeHasAValidCheckDigit() {
        // Casts to Gtin, so a None result fails the test with a ClassCastException.
        fun normalized(p: GS1Parser, raw: String) =
            (p.parseGs1Structure(raw, BarcodeType.DataMatrix, Mode.Gtin) as GS1ParserResult.Gtin).gtinNormalized

        // six leading zeros and a valid EAN-8 -> EAN-8
        assertEquals("96385074", normalized(parser, "0100000096385074"))
        // one leading zero, wrong EAN-13 check digit (9 is right) -> GTIN-14 kept
        assertEquals("07350053850018", normalized(parser, "0107350053850018"))
        // the same code with EAN-13 validation off -> shortened anyway
        assertEquals("7350053850018", normalized(GS1Parser(shouldValidateEan13 = false), "0107350053850018"))
    }

    @Test
    fun digitalLinkWithoutGtinGivesCompleteButNoGtinResult() {
        // A link with no /01/ segment counts as a compressed Digital Link, which carries no GTIN.
        val compressed = "https://id.example.com/AbCdEfGhIjKlMnOp"
        assertEquals(
            GS1ParserResult.Complete(
                BarcodeType.QrCode, Mode.Complete, GS1Structure.DigitalLink.Compressed,
                raw = compressed, gtin14 = null, gtinNormalized = null,
            ),
            parser.parseGs1Structure(compressed, BarcodeType.QrCode, Mode.Complete),
        )
        // The same link in GTIN mode gives None, because there is no GTIN to return.
        assertEquals(
            GS1ParserResult.None(BarcodeType.QrCode, Mode.Gtin),
            parser.parseGs1Structure(compressed, BarcodeType.QrCode, Mode.Gtin),
        )
    }

    @Test
    fun inputShorterThanMinimumLengthIsNoneEvenIfItHoldsAGtin() {
        // The 16-character input holds a valid GTIN, but rawMinLength = 20 rejects it before
        // parsing.
        assertEquals(
            GS1ParserResult.None(BarcodeType.DataMatrix, Mode.Gtin),
            GS1Parser(rawMinLength = 20).parseGs1Structure("0107350053850019", BarcodeType.DataMatrix, Mode.Gtin),
        )
    }
}
