package se.valsanix.kmp.gs1.parser

/**
 * Result-variant för GS1-strängar.
 *
 * - [Gtin] ⇒ GS1-struktur med GTIN, utan rådata.
 * - [Complete] ⇒ full GS1-tolkning med rådata och valfri GTIN.
 * - [None] ⇒ ingen GS1-tolkning.
 */
public sealed class GS1ParserResult {

    /**
     * Every variant, None included, carries barcodeType and mode, so callers can read both without
     * matching on the variant.
     */
    public abstract val barcodeType: BarcodeType
    /**
     * Gtin guarantees non-null GTIN fields; Complete may leave them null.
     */
    public abstract val mode: Mode

    /** GTIN-endast läge. */
    public data class Gtin(
        override val barcodeType: BarcodeType,
        override val mode: Mode,
        val structure: GS1Structure,           // DigitalLink.* eller ElementString
        val gtin14: String,
        val gtinNormalized: String
    ) : GS1ParserResult()

    /** Full GS1-tolkning. */
    public data class Complete(
        override val barcodeType: BarcodeType,
        override val mode: Mode,
        val structure: GS1Structure,
        val raw: String,
        val gtin14: String?,
        val gtinNormalized: String?
    ) : GS1ParserResult()

    /** Ingen GS1-tolkning. */
    public data class None(
        override val barcodeType: BarcodeType,
        override val mode: Mode
    ) : GS1ParserResult()
}
