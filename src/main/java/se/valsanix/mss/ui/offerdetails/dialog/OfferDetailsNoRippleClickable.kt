package se.valsanix.mss.ui.offerdetails.dialog

// No-op click handler
class OfferDetailsNoRippleClickable : () -> Unit {
    /**
     * Empty body, so invoking it has no effect.
     */
    override fun invoke() {}
}
