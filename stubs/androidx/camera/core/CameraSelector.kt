// Stand-in for androidx.camera.core.CameraSelector (CameraX camera-core, not served): keeps the lens facing asked for.
package androidx.camera.core

class CameraSelector private constructor(val lensFacing: Int) {
    class Builder {
        private var lensFacing: Int = LENS_FACING_BACK

        fun requireLensFacing(lensFacing: Int): Builder = apply { this.lensFacing = lensFacing }

        fun build(): CameraSelector = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_BACK: Int = 1

        @JvmField
        val DEFAULT_BACK_CAMERA: CameraSelector = CameraSelector(LENS_FACING_BACK)
    }
}
