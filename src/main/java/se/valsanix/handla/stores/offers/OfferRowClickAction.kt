package se.valsanix.handla.stores.offers

import se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer

/**
 * Click action for an offer row that opens the detail view of the given offer.
 */
class OfferRowClickAction(
    private val openOfferDetail: (StoreOffer) -> Unit,
    private val offer: StoreOffer,
) : () -> Unit {
    /**
     * Lets the action be passed wherever a plain () -> Unit click handler is expected.
     */
    override fun invoke() {
        openOffer()
    }

    fun openOffer() {
        openOfferDetail(offer)
    }
}
