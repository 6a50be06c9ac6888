// Stand-in for androidx.camera.core.Preview (CameraX camera-core, not served). It keeps its settings and the
// surface provider; with no camera device, no frames are produced.
package androidx.camera.core

import androidx.camera.core.resolutionselector.ResolutionSelector

class Preview private constructor(
    val resolutionSelector: ResolutionSelector?,
    val targetRotation: Int,
    val targetAspectRatio: Int,
) : UseCase() {
    /** Receives the surface requests of a preview; PreviewView is one. */
    fun interface SurfaceProvider {
        fun onSurfaceRequested()
    }

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    class Builder {
        private var resolutionSelector: ResolutionSelector? = null
        private var targetRotation: Int = 0
        private var targetAspectRatio: Int = -1

        fun setResolutionSelector(resolutionSelector: ResolutionSelector): Builder = apply { this.resolutionSelector = resolutionSelector }

        fun setTargetRotation(rotation: Int): Builder = apply { targetRotation = rotation }

        fun setTargetAspectRatio(aspectRatio: Int): Builder = apply { targetAspectRatio = aspectRatio }

        fun build(): Preview = Preview(resolutionSelector, targetRotation, targetAspectRatio)
    }
}
