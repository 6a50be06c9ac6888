package se.valsanix.handla.utils.debugsettings

/**
 * No-op handler for places that require a () -> Unit but should ignore clicks.
 */
class DebugContentEmptyClick : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
