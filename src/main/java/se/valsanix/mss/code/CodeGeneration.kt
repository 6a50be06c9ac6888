/*
 * Renders a string as a Code 128 barcode or a QR code bitmap with ZXing. Each function encodes to
 * a bit matrix, then copies it pixel by pixel into an RGB_565 bitmap, with set bits black and the
 * rest white. On any exception it logs a wrapped error through Timber and returns null, so callers
 * must handle a missing image.
 */
package se.valsanix.mss.code

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import timber.log.Timber

fun String.generateCode128(): Bitmap? {
    val imageCode128Width = 1024
    val imageCode128Height = 256
    return try {
        // The bitmap below is sized from the returned matrix rather than from these requested
        // 1024x256 dimensions.
        val bitmapMatrix =
            Code128Writer().encode(this, BarcodeFormat.CODE_128, imageCode128Width, imageCode128Height)
        Bitmap.createBitmap(bitmapMatrix.width, bitmapMatrix.height, Bitmap.Config.RGB_565).apply {
            for (x in 0 until bitmapMatrix.width) {
                for (y in 0 until bitmapMatrix.height) {
                    this.setPixel(x, y, if (bitmapMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
        }
    } catch (e: Exception) {
        // The logged message embeds the encoded input string, and the ZXing error is kept as its
        // cause.
        Timber.e(GenerateCode128Exception("Failed to generate code 128: $this", e))
        null
    }
}

fun String.generateQrCode(): Bitmap? {
    val imageQRCodeWidth = 512
    val imageQRCodeHeight = 512
    return try {
        val qrCodeWriter = QRCodeWriter()
        // MARGIN 2 gives a quiet zone two modules wide around the symbol inside the 512x512 image.
        val qrCodeHints = mapOf(EncodeHintType.MARGIN to 2)
        val bitMatrix =
            qrCodeWriter.encode(this, BarcodeFormat.QR_CODE, imageQRCodeWidth, imageQRCodeHeight, qrCodeHints)
        val width = bitMatrix.width
        val height = bitMatrix.height
        Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).apply {
            for (x in 0 until width) {
                for (y in 0 until height) {
                    this.setPixel(x, y, if (bitMatrix[x, y]) BLACK else WHITE)
                }
            }
        }
    } catch (e: Exception) {
        Timber.e(GenerateQrCodeException("Failed to generate qr code: $this", e))
        null
    }
}
