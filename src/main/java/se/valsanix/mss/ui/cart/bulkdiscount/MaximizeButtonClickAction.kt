/*
 * Wraps a click lambda so that the instance itself can be invoked.
 */
package se.valsanix.mss.ui.cart.bulkdiscount

private class MaximizeButtonClickAction(
    private val onClick: () -> Unit,
) : () -> Unit by onClick
