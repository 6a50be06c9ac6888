// Stand-in for androidx.camera.core.CameraControl (CameraX camera-core, not served). No device: the torch
// state is only kept, and each call answers with a completed future.
package androidx.camera.core

import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture

class CameraControl {
    var isTorchOn: Boolean = false
        private set

    fun enableTorch(torch: Boolean): ListenableFuture<Void?> {
        isTorchOn = torch
        return ResolvableFuture.create<Void?>().also { it.set(null) }
    }
}
