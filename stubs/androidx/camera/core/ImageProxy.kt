// Stand-in for androidx.camera.core.ImageProxy (CameraX camera-core, not served): a camera frame handed to an analyzer.
package androidx.camera.core

import android.media.Image

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo

    override fun close()
}
