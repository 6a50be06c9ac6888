package se.valsanix.mss.ui.cart

// Empty click handler for the header's no-ripple clickable.
class ShoppedHeaderNoRippleClickableAction : () -> Unit {
	/**
	 * A tap on the header runs this and has no other effect.
	 */
	override fun invoke() {
	}
}
