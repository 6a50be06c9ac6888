// Stand-in for androidx.camera.core.Camera (CameraX camera-core, not served): what bindToLifecycle returns.
package androidx.camera.core

class Camera {
    val cameraControl: CameraControl = CameraControl()
}
