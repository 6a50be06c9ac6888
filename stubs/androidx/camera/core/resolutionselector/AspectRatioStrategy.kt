// Stand-in for androidx.camera.core.resolutionselector.AspectRatioStrategy (CameraX camera-core, not served).
package androidx.camera.core.resolutionselector

import androidx.camera.core.AspectRatio

class AspectRatioStrategy(val preferredAspectRatio: Int, val fallbackRule: Int) {
    companion object {
        const val FALLBACK_RULE_AUTO: Int = 1

        @JvmField
        val RATIO_4_3_FALLBACK_AUTO_STRATEGY: AspectRatioStrategy = AspectRatioStrategy(AspectRatio.RATIO_4_3, FALLBACK_RULE_AUTO)
    }
}
