package se.valsanix.handla.scanner.scannerv1

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/**
 * Barcode scanning for the old camera path: a barcode detector on a camera source shown in
 * [surfaceView]. Every barcode found is emitted by [barcodes]. It follows the lifecycle it observes:
 * paused with it and released when it is destroyed.
 */
class Scanner : DefaultLifecycleObserver {

    var surfaceView: CameraSourcePreview? = null

    private val found = PublishSubject.create<Barcode>()
    private var cameraSource: CameraSource? = null
    private var flashOn = false

    fun barcodes(): Flowable<Barcode> = found.toFlowable(BackpressureStrategy.LATEST)

    /** Builds the detector and the camera source on the preview's context; needs [surfaceView]. */
    fun setupScanner() {
        val preview = surfaceView ?: return
        val detector = BarcodeDetector.Builder(preview.context).build()
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() = Unit

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val items = detections.detectedItems
                for (i in 0 until items.size()) {
                    items.valueAt(i)?.let { found.onNext(it) }
                }
            }
        })
        cameraSource = CameraSource.Builder(preview.context, detector)
            .setAutoFocusEnabled(true)
            .build()
    }

    fun startScanner() {
        val source = cameraSource ?: return
        surfaceView?.start(source)
    }

    fun stopScanner() {
        surfaceView?.stop()
    }

    fun isFlashOn(): Boolean = flashOn

    /** Asks for the torch on or off and answers whether it is on; without a camera it stays off. */
    fun turnFlashOn(on: Boolean): Boolean {
        flashOn = on && cameraSource != null
        return flashOn
    }

    override fun onResume(owner: LifecycleOwner) = startScanner()

    override fun onPause(owner: LifecycleOwner) = stopScanner()

    override fun onDestroy(owner: LifecycleOwner) {
        surfaceView?.release()
        surfaceView = null
        cameraSource = null
    }
}
