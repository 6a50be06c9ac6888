/*
 * Symbology labels that the parser copies unchanged into every result it builds.
 */
package se.valsanix.kmp.gs1.parser

enum class BarcodeType {
    QrCode,
    DataMatrix,
    Gs1QrCode,
    Gs1DataMatrix,
}
