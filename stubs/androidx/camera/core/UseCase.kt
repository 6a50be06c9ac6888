// Stand-in for androidx.camera.core.UseCase (CameraX camera-core, not served): base of Preview and ImageAnalysis.
package androidx.camera.core

abstract class UseCase
