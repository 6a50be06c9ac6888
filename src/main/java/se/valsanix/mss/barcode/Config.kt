package se.valsanix.mss.barcode

/**
 * Configuration class for the barcode parser.
 */
internal data class Config(
    /**
     * Allows to find and read GS1 elements.
     */
    val isGS1ParserEnabled: Boolean,
    /**
     * [isGS1ParserEnabled] && Launch parsing in Completed Mode
     */
    val isGS1ModeCompleteEnabled: Boolean,
    /**
     * [isGS1ModeCompleteEnabled] && Enable log output on barcode parsing.
     */
    val isGS1LogEnabled: Boolean
)
