/*
 * Encodes a string as a QR BitMatrix using UTF-8, no quiet zone, error correction level H and a
 * fixed version 9, requested at 53×53 so each module fills one matrix cell.
 */
package se.valsanix.ids.components.widgets.qr

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.util.EnumMap
import java.util.Locale

object BitMatrixer {
  /**
   * A version 9 QR code has 17 + 4×9 = 53 modules per side; QrGenerator divides its image size by
   * this count to get the module size.
   */
  const val COLUMNS = 53

  private const val QR_VERSION = 9

  fun generateQRCode(qrData: String): BitMatrix {
    return try {
      val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
        put(EncodeHintType.CHARACTER_SET, "UTF-8")
        put(EncodeHintType.MARGIN, 0)
        put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
        put(EncodeHintType.QR_VERSION, QR_VERSION)
      }
      val formattedData = String.format(Locale.getDefault(), "%s", qrData)
      QRCodeWriter().encode(formattedData, BarcodeFormat.QR_CODE, COLUMNS, COLUMNS, hints)
    } catch (e: Exception) {
      throw IllegalArgumentException("Data too big for QR")
    }
  }
}
