/*
 * Hosts a CameraX preview view in Compose. When the camera provider future resolves on the main
 * thread, it binds the back camera to the given lifecycle owner with a preview use case and a
 * barcode image-analysis use case. The factory creates the view, and the provider listener
 * connects the preview surface and runs the analyzer on the supplied executor. A lifecycle
 * observer cancels the pending provider request on destroy. Each update pass sets the shared
 * overlay flag to true, so callers can show the overlay once the view exists.
 */
package se.valsanix.mss.ui.cart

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
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService

internal class CameraPreviewContent(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val lifecycleOwner: LifecycleOwner,
    private val cameraExecutor: ExecutorService,
    private val barcodeAnalyzer: BarcodeAnalyzer,
    private val showCameraOverlay: MutableState<Boolean>,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        AndroidView(
            factory = { context ->
                val previewView = PreviewView(context)
                previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
                val mainExecutor = ContextCompat.getMainExecutor(context)

                lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    // Cancelling with interruption stops a provider request that is still in
                    // flight, and the listener below only proceeds while the lifecycle is at least
                    // CREATED.
                    override fun onDestroy(owner: LifecycleOwner) {
                        // When the lifecycle is destroyed, cancel the request to get camera provider
                        cameraProviderFuture.cancel(true)
                    }
                })

                cameraProviderFuture.addListener({

                    // If the lifecycle is already destroyed, we should not proceed
                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        // Get the camera provider from the future and proceed
                        val cameraProvider = cameraProviderFuture.get()

                        val preview = Preview.Builder()
                            .build()
                            .apply {
                                setSurfaceProvider(previewView.surfaceProvider)
                            }

                        val imageAnalysis = ImageAnalysis.Builder().build()

                        // Frames go to the barcode analyzer on cameraExecutor rather than the main
                        // thread, so analysis work does not block the UI.
                        imageAnalysis.setAnalyzer(cameraExecutor, barcodeAnalyzer)

                        val cameraSelector = CameraSelector.Builder()
                            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                            .build()

                        // Unbind all use cases before rebinding
                        cameraProvider.unbindAll()

                        // Binding ties camera start and stop to the owner's lifecycle, and the
                        // preview and analysis use cases share the one back camera selected above.
                        cameraProvider.bindToLifecycle(
                            lifecycleOwner,
                            cameraSelector,
                            preview,
                            imageAnalysis
                        )
                    }
                }, mainExecutor)
                previewView
            },
            modifier = Modifier.fillMaxSize(),
            update = {
                showCameraOverlay.value = true
            }
        )
    }
}
