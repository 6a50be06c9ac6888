/*
 * Wraps a close callback as a no-argument function that forwards each invocation.
 */
package se.valsanix.handla.utils.debugsettings

private class UserDirectoryCloseClick(
    private val onCloseClicked: Function0<Unit>,
) : Function0<Unit> {
    override operator fun invoke() {
        this.onCloseClicked.invoke()
    }
}
