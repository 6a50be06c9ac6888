/*
 * Adapts a dismiss callback to a function object whose invocation just calls that callback.
 */
package se.valsanix.handla.utils.debugsettings

class ShimmerPreviewModalDismissClick(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
