/*
 * Feeds camera frames to an ML Kit barcode scanner and reports a barcode only after it has stayed
 * alone inside the scan box for several consecutive frames. The scan mode picks the scanner: a
 * multi-format one for Add and Remove, and a QR-only one for Pay. Detection results arrive in task
 * callbacks that update counters shared across frames, and each frame is closed once its task
 * completes.
 */
package se.valsanix.mss.ui.cart

import android.graphics.Rect
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlin.Pair
import se.valsanix.mss.ui.theme.MinEmptyScans
import se.valsanix.mss.ui.theme.MinSuccessfulScans
import timber.log.Timber

/**
 * scanBox is read again on every frame, so reassigning it takes effect from the next result; while
 * it is null, no barcode passes the filter.
 */
class BarcodeAnalyzer(
    scanMode: ScanMode,
    var scanBox: Rect?,
    private val barcodeListener: (Barcode, Pair<Int, Int>) -> Unit
) : ImageAnalysis.Analyzer {

    private val scannerAddRemove: BarcodeScanner =
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_EAN_13,
                    Barcode.FORMAT_CODE_128,
                    Barcode.FORMAT_EAN_8,
                    Barcode.FORMAT_UPC_A,
                    Barcode.FORMAT_UPC_E,
                    Barcode.FORMAT_CODE_39,
                    Barcode.FORMAT_QR_CODE,
                    Barcode.FORMAT_DATA_MATRIX
                )
                .build()
        )

    private val scannerPay: BarcodeScanner =
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_QR_CODE,
                )
                .build()
        )

    /**
     * This default is replaced at once by the init block, which picks the scanner from the
     * constructor's scan mode.
     */
    private var currentScanner: BarcodeScanner = scannerAddRemove
    private var previouslyScannedBarcode = ""
    /**
     * Cleared after enough empty frames, so the same code can be reported again once it has left
     * the box for a while.
     */
    private var lastSuccessfulBarcode = ""
    private var successfulScanCount = 0
    private var emptyScanCount = 0

    init {
        updateBarcodeScanner(scanMode)
    }

    fun updateBarcodeScanner(scanMode: ScanMode) {
        currentScanner =
            when (scanMode) {
                ScanMode.Add, ScanMode.Remove -> scannerAddRemove
                ScanMode.Pay -> scannerPay
            }
    }

    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            // The rotation is passed so that detection runs on the frame as the camera reports it
            // should be oriented.
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            val task: Task<List<Barcode>> = currentScanner.process(image)

            task.addOnSuccessListener { barcodes: List<Barcode> ->
                val barcodesList =
                    barcodes.filter { barcode ->
                        barcode.boundingBox?.let {
                            // A barcode passes only if its whole bounding box lies inside the scan
                            // box; a missing box on either side rejects it.
                            scanBox?.contains(it) ?: false
                        } ?: false
                    }

                // Only empty frames and frames with exactly one barcode in the box change the
                // counters; frames with more barcodes leave all state untouched.
                if (barcodesList.isEmpty()) {
                    // This count is reset only here, so empty frames add up even when frames with
                    // barcodes come between them.
                    emptyScanCount++
                    if (emptyScanCount >= MinEmptyScans) {
                        lastSuccessfulBarcode = ""
                        emptyScanCount = 0
                    }
                } else if (barcodesList.size == 1) {
                    val barcode = barcodesList.firstOrNull() ?: return@addOnSuccessListener
                    // Skip the barcode that was reported last
                    val candidateBarcodes = barcodesList.filter { it.displayValue != lastSuccessfulBarcode }
                    if (candidateBarcodes.isNotEmpty()) {
                        // A barcode is reported only after it was seen in several consecutive frames
                        if (candidateBarcodes.any { it.displayValue == previouslyScannedBarcode }) {
                            successfulScanCount++
                        } else {
                            // A new value restarts the streak at zero, so its first sighting does
                            // not count: if MinSuccessfulScans were 2, the code would be reported
                            // on its third consecutive frame.
                            previouslyScannedBarcode = candidateBarcodes.first().displayValue ?: ""
                            successfulScanCount = 0
                        }

                        if (successfulScanCount >= MinSuccessfulScans) {
                            Timber.d("BarcodeAnalyzer::successful: $previouslyScannedBarcode")
                            lastSuccessfulBarcode = previouslyScannedBarcode
                            // Storing the value in lastSuccessfulBarcode and clearing the streak
                            // means that later frames of the same code are skipped rather than
                            // counted again.
                            previouslyScannedBarcode = ""
                            successfulScanCount = 0
                            // The listener receives the frame's width and height alongside the
                            // barcode, giving the scale of its bounding box coordinates.
                            barcodeListener(barcode, Pair(image.width, image.height))
                        }
                    }
                }
            }

            task.addOnFailureListener {
                Timber.d("BarcodeAnalyzer::failure")
            }

            task.addOnCompleteListener {
                // The frame is closed on completion, whether the task succeeded or failed, so ML
                // Kit has finished reading it before it is released for the next frame.
                imageProxy.close()
            }
        }
    }
}
