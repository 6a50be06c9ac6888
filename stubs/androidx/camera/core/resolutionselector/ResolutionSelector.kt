// Stand-in for androidx.camera.core.resolutionselector.ResolutionSelector (CameraX camera-core, not served).
package androidx.camera.core.resolutionselector

class ResolutionSelector private constructor(val aspectRatioStrategy: AspectRatioStrategy?) {
    class Builder {
        /**
         * Left unset, the strategy stays null in this stub; CameraX's builder defaults it to
         * RATIO_4_3_FALLBACK_AUTO_STRATEGY.
         */
        private var aspectRatioStrategy: AspectRatioStrategy? = null

        fun setAspectRatioStrategy(strategy: AspectRatioStrategy): Builder = apply { aspectRatioStrategy = strategy }

        fun build(): ResolutionSelector = ResolutionSelector(aspectRatioStrategy)
    }
}
