/*
 * Shows the live camera feed in a Compose layout and, once the camera provider future completes,
 * binds a preview and an image analyzer to the back camera for the given lifecycle owner. Frames
 * are analyzed on cameraExecutor, and each barcode found is passed to onEvent as OnCameraScan
 * together with its image size. Binding runs on the main thread, and the bound Camera is stored in
 * the shared camera state.
 */
package se.valsanix.handla.camera

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService

class CameraPreviewContent(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val onEvent: (CameraUiEvent) -> Unit,
    private val cameraExecutor: ExecutorService,
    private val lifecycleOwner: LifecycleOwner,
    private val camera: MutableState<Camera?>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The factory runs once, when the view is first created, and update is empty, so
        // recomposition never rebinds the camera.
        AndroidView(
            factory = { context ->
                val previewView = PreviewView(context).also {
                    // FILL_CENTER fills the whole view while keeping the aspect ratio, so the
                    // preview edges are cropped rather than letterboxed.
                    it.scaleType = PreviewView.ScaleType.FILL_CENTER
                    val mainExecutor = ContextCompat.getMainExecutor(context)
                    // The listener runs on the main executor only after the future has completed,
                    // so get() returns at once instead of blocking.
                    cameraProviderFuture.addListener({
                        val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                        val preview = Preview.Builder().build().also { preview ->
                            preview.setSurfaceProvider(it.surfaceProvider)
                        }

                        val brandAnalyzer =
                            BarcodeAnalyzer(null) { barcode, imageSize ->
                                onEvent(
                                    CameraUiEvent.OnCameraScan(
                                        barcode,
                                        imageSize
                                    )
                                )
                            }
                        // The analyzer is set on cameraExecutor, which keeps barcode decoding off
                        // the main thread that draws the preview.
                        val analysis = ImageAnalysis.Builder().build()
                            .also { it.setAnalyzer(cameraExecutor, brandAnalyzer) }

                        // Select back camera as a default
                        val cameraSelector =
                            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
                                .build()

                        // Unbinding first removes any use cases bound earlier, so only this
                        // preview and this analysis stay bound to the lifecycle.
                        cameraProvider.unbindAll()
                        cameraProvider.bindToLifecycle(
                            lifecycleOwner,
                            cameraSelector,
                            preview,
                            analysis
                        ).run {
                            // This is written on every successful bind; until the listener has
                            // run, the state keeps its previous value, which may be null.
                            camera.value = this
                        }
                    }, mainExecutor)
                }

                previewView
            },
            modifier = Modifier.fillMaxSize(),
            update = { },
        )
    }
}
