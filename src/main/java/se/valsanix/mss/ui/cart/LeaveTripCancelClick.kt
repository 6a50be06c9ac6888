/*
 * A click handler that sends OnCancelTripCancelledClick to the event callback.
 */
package se.valsanix.mss.ui.cart

private class LeaveTripCancelClick(
    private val onEvent: (CartScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(CartScreenEvent.OnCancelTripCancelledClick)
}
