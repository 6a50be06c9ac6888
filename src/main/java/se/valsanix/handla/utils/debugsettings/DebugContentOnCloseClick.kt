/*
 * Wraps a close callback in a function object, so invoking it just runs that callback.
 */
package se.valsanix.handla.utils.debugsettings

class DebugContentOnCloseClick(
    private val onCloseClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCloseClicked()
    }
}
