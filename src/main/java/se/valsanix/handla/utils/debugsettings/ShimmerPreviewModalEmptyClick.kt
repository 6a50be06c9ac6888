/*
 * A function object whose invocation does nothing, for where a no-op click handler is needed.
 */
package se.valsanix.handla.utils.debugsettings

class ShimmerPreviewModalEmptyClick : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
