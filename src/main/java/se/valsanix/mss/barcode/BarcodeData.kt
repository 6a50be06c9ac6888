package se.valsanix.mss.barcode

/**
 * Data class representing a processed barcode result from the barcode scanning pipeline.
 *
 * @property posIdentity The POS identity string - for GS1 barcodes this is the normalized GTIN
 *                       or the complete raw value, for other barcodes this is the display value as-is
 * @property barcodeType The type of barcode that was scanned
 * @property loggableData Map of key-value pairs for analytics logging (empty if logging disabled)
 */
data class BarcodeData(
    val posIdentity: String,
    val barcodeType: BarcodeType,
    val loggableData: Map<String, String> = emptyMap(),
)
