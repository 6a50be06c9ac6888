/*
 * No-op click handler: invoking it does nothing and returns Unit.
 */
package se.valsanix.mss.ui.common.debug

private class EmptyClick: () -> Unit {
    override fun invoke() = Unit
}
