// Stand-in for androidx.camera.core.ImageInfo (CameraX camera-core, not served): the frame's rotation.
package androidx.camera.core

interface ImageInfo {
    val rotationDegrees: Int
}
