// Stand-in for androidx.camera.core.ImageAnalysis (CameraX camera-core, not served). It keeps its settings and
// analyzer; with no camera device, no frames are produced.
package androidx.camera.core

import androidx.camera.core.resolutionselector.ResolutionSelector
import java.util.concurrent.Executor

class ImageAnalysis private constructor(
    val resolutionSelector: ResolutionSelector?,
    val targetRotation: Int,
    val targetAspectRatio: Int,
    val backpressureStrategy: Int,
) : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    var analyzer: Analyzer? = null
        private set
    var executor: Executor? = null
        private set

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    class Builder {
        private var resolutionSelector: ResolutionSelector? = null
        private var targetRotation: Int = 0
        private var targetAspectRatio: Int = -1
        private var backpressureStrategy: Int = STRATEGY_KEEP_ONLY_LATEST

        fun setResolutionSelector(resolutionSelector: ResolutionSelector): Builder = apply { this.resolutionSelector = resolutionSelector }

        fun setTargetRotation(rotation: Int): Builder = apply { targetRotation = rotation }

        fun setTargetAspectRatio(aspectRatio: Int): Builder = apply { targetAspectRatio = aspectRatio }

        fun setBackpressureStrategy(strategy: Int): Builder = apply { backpressureStrategy = strategy }

        /**
         * build accepts a resolution selector together with a target aspect ratio in this stub;
         * CameraX rejects that pair at build with an IllegalArgumentException.
         */
        fun build(): ImageAnalysis = ImageAnalysis(resolutionSelector, targetRotation, targetAspectRatio, backpressureStrategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST: Int = 0
    }
}
