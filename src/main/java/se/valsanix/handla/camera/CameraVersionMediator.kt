package se.valsanix.handla.camera

/**
 * Decides which camera implementation is used
 */
object CameraVersionMediator {
    /**
     * Always returns true, so the old camera implementation is always chosen.
     */
    fun useOldCamera() = true
}
