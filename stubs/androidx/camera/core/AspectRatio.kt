// Stand-in for androidx.camera.core.AspectRatio (CameraX camera-core, not served): the ratio constant the code uses.
package androidx.camera.core

object AspectRatio {
    const val RATIO_4_3: Int = 0
}
