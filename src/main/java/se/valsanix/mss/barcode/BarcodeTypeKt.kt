/*
 * Converts ML Kit barcode format codes into this app's BarcodeType values and expands eight-digit
 * UPC-E strings into twelve-digit UPC-A form. The functions are independent extensions that share
 * no state.
 */
package se.valsanix.mss.barcode

import com.google.mlkit.vision.barcode.common.Barcode

fun Int.mlKitFormatToBarcodeType(): BarcodeType {
    return when (this) {
        Barcode.FORMAT_AZTEC -> BarcodeType.AZTEC
        Barcode.FORMAT_CODABAR -> BarcodeType.CODABAR
        Barcode.FORMAT_CODE_39 -> BarcodeType.CODE39
        Barcode.FORMAT_CODE_93 -> BarcodeType.CODE93
        Barcode.FORMAT_CODE_128 -> BarcodeType.CODE128
        Barcode.FORMAT_DATA_MATRIX -> BarcodeType.DATAMATRIX
        Barcode.FORMAT_EAN_8 -> BarcodeType.EAN8
        Barcode.FORMAT_EAN_13 -> BarcodeType.EAN13
        Barcode.FORMAT_ITF -> BarcodeType.I2OF5
        Barcode.FORMAT_PDF417 -> BarcodeType.PDF417
        Barcode.FORMAT_QR_CODE -> BarcodeType.QRCODE
        Barcode.FORMAT_UPC_A -> BarcodeType.UPCA
        Barcode.FORMAT_UPC_E -> BarcodeType.UPCE0
        Barcode.FORMAT_UNKNOWN -> BarcodeType.UNKNOWN
        else -> {
            // Any code without a branch above also maps to UNKNOWN instead of throwing.
            BarcodeType.UNKNOWN
        }
    }
}

fun String.upcEtoUpcA(): String? {
    // Returns null unless the input is exactly eight digits and its number system digit is 0 or 1.
    if (length != 8 || !all { it.isDigit() }) return null
    if (this[0] != '0' && this[0] != '1') return null
    val upcA: String
    // The seventh digit chooses the expansion. For example, 01234565 has '6', which gives 012345 +
    // 0000 + 6 + 5 = 012345000065.
    when (this[6]) {
        '0', '1', '2' -> {
            upcA = substring(0, 3) + this[6] + "0000" + substring(3, 6) + this[7]
        }
        '3' -> {
            upcA = substring(0, 4) + "00000" + substring(4, 6) + this[7]
        }
        '4' -> {
            upcA = substring(0, 5) + "00000" + this[5] + this[7]
        }
        in '5'..'9' -> {
            upcA = substring(0, 6) + "0000" + this[6] + this[7]
        }
        else -> return null
    }
    return upcA
}

fun String.is20Code(): Boolean = startsWith("2")
