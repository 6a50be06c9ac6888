/*
 * Function object whose every invocation forwards to the wrapped close callback.
 */
package se.valsanix.mss.ui.common.debug

private class CloseClick(
    private val onCloseClicked: () -> Unit
) : () -> Unit {
    override fun invoke() = onCloseClicked.invoke()
}
