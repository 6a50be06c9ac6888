/*
 * Passes CameraX frames to an ML Kit QR-code scanner and reports a code to the listener only after
 * it has been read steadily inside the scan box. State carries over between frames: one value and
 * counter track the current candidate and how often it repeated. Another value holds back the last
 * reported code until enough empty frames have gone by.
 */
package se.valsanix.handla.camera

import android.graphics.Rect
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import timber.log.Timber

/**
 * scanBox is mutable, so the accepted region can change between frames; a null box rejects every
 * barcode.
 */
class BarcodeAnalyzer(
    var scanBox: Rect?,
    private val barcodeListener: (Barcode, Pair<Int, Int>) -> Unit
) : ImageAnalysis.Analyzer {

    var scaleX = 0f
    var scaleY = 0f

    private val scanner: BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
    )

    private var successfulScanCount = 0
    /**
     * Counts frames that have no barcode inside the box, and resets only when it reaches 3.
     */
    private var emptyScanCount = 0
    private var previouslyScannedBarcode = ""
    /**
     * The last value sent to the listener; frames carrying it again are ignored until it is
     * cleared.
     */
    private var lastSuccessfulBarcode = ""

    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let { image ->
            val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
            scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    val newBarcodes =
                        barcodes.filter { it.boundingBox?.let { scanBox?.contains(it) } == true }
                    // Only barcodes whose bounding box lies wholly inside scanBox count, and
                    // frames with two or more such barcodes are ignored.
                    if (newBarcodes.isEmpty()) {
                        // After a few empty frames the same barcode may be reported again
                        if (++emptyScanCount >= 3) {
                            lastSuccessfulBarcode = ""
                            emptyScanCount = 0
                        }
                    } else if (newBarcodes.size == 1) {
                        val barcode = newBarcodes.firstOrNull() ?: return@addOnSuccessListener
                        val newestBarcodesWithUniqueValues =
                            newBarcodes.filter { it.displayValue != lastSuccessfulBarcode }
                        // Returning here leaves the candidate count untouched while the last
                        // reported code stays in view.
                        if (newestBarcodesWithUniqueValues.isEmpty()) return@addOnSuccessListener

                        // A value is only reported once it has been read in several consecutive frames
                        if (newestBarcodesWithUniqueValues.any { it.displayValue == previouslyScannedBarcode }) {
                            successfulScanCount++
                        } else {
                            previouslyScannedBarcode =
                                newestBarcodesWithUniqueValues.first().displayValue ?: ""
                            successfulScanCount = 0
                        }

                        // Example: value X seen in four single-code frames counts 0 (new), 1, 2,
                        // 3, so the listener fires on the fourth frame.
                        if (successfulScanCount >= 3) {
                            lastSuccessfulBarcode = previouslyScannedBarcode
                            previouslyScannedBarcode = ""
                            successfulScanCount = 0
                            barcodeListener(barcode, Pair(inputImage.width, inputImage.height))
                        }
                    }
                }
                .addOnFailureListener {
                    Timber.d("BarcodeAnalyzer::failure:$it")
                }
                .addOnCompleteListener {
                    // Closing in the completion callback releases the frame after both success and
                    // failure, so CameraX can deliver the next one.
                    imageProxy.close()
                }
        }
    }
}
