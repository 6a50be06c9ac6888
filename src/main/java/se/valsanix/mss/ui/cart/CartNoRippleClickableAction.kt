/*
 * Supplies a click callback that does nothing, for places that require a handler.
 */
package se.valsanix.mss.ui.cart

internal class CartNoRippleClickableAction : () -> Unit {
    override fun invoke() {}
}
