/*
 * Sends debug messages through the platform logDebug hook and flattens a parser result into
 * String-to-String extras. Every result records the raw input, barcode type and mode. Complete and
 * Gtin results also add a structure label and both GTIN forms. Complete adds the parsed raw text,
 * while None adds only its result tag.
 */
package se.valsanix.kmp.gs1.parser

private const val EXTRA_GS1_BARCODE_TYPE = "gs1BarcodeType"
private const val EXTRA_GS1_GTIN_14 = "gs1Gtin14"
private const val EXTRA_GS1_GTIN_NORMALIZED = "gs1GtinNormalized"
private const val EXTRA_GS1_MODE = "gs1Mode"
private const val EXTRA_GS1_RAW_INPUT = "gs1RawInput"
private const val EXTRA_GS1_RAW_OUTPUT = "gs1RawOutput"
private const val EXTRA_GS1_RESULT = "gs1Result"
private const val EXTRA_GS1_STRUCTURE = "gs1Structure"

object GS1Log {

    /**
     * Forwards straight to logDebug with no enabled check of its own, so callers must gate it
     * themselves.
     */
    fun d(message: String) {
        logDebug(message)
    }
}

/**
 * Builds a map of loggable extras describing this result and the raw input it was parsed from.
 */
fun GS1ParserResult.toLoggableMap(rawInput: String): Map<String, String> {
    val map = mutableMapOf<String, String>()
    map[EXTRA_GS1_RAW_INPUT] = rawInput
    map[EXTRA_GS1_BARCODE_TYPE] = barcodeType.name
    map[EXTRA_GS1_MODE] = mode.name
    when (this) {
        is GS1ParserResult.Complete -> {
            map[EXTRA_GS1_RESULT] = "Complete"
            map[EXTRA_GS1_STRUCTURE] = structure.toLoggableString()
            map[EXTRA_GS1_RAW_OUTPUT] = raw
            // A missing GTIN in Complete becomes an empty string, so every value stays a non-null
            // String.
            map[EXTRA_GS1_GTIN_14] = gtin14 ?: ""
            map[EXTRA_GS1_GTIN_NORMALIZED] = gtinNormalized ?: ""
        }

        is GS1ParserResult.Gtin -> {
            map[EXTRA_GS1_RESULT] = "Gtin"
            map[EXTRA_GS1_STRUCTURE] = structure.toLoggableString()
            map[EXTRA_GS1_GTIN_14] = gtin14
            map[EXTRA_GS1_GTIN_NORMALIZED] = gtinNormalized
        }

        is GS1ParserResult.None -> {
            map[EXTRA_GS1_RESULT] = "None"
        }
    }
    // Returns a read-only copy so callers never get the mutable builder.
    return map.toMap()
}

private fun GS1Structure.toLoggableString(): String = when (this) {
    GS1Structure.DigitalLink.Compressed -> "DigitalLink.Compressed"
    GS1Structure.DigitalLink.Path -> "DigitalLink.Path"
    GS1Structure.DigitalLink.Query -> "DigitalLink.Query"
    GS1Structure.ElementString -> "ElementString"
}
