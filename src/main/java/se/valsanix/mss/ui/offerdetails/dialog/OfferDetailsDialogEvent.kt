/*
 * Events the offer details dialog sends up: scrolling to an offer within the list, an offer's
 * call-to-action click, and closing.
 */
package se.valsanix.mss.ui.offerdetails.dialog

sealed class OfferDetailsDialogEvent {

    data class OnOfferScroll(val offerId: String, val listItemIndex: Int, val listLength: Int) : OfferDetailsDialogEvent()

    data class OnCtaClick(val offerId: String, val listItemIndex: Int) : OfferDetailsDialogEvent()

    object OnCloseClick : OfferDetailsDialogEvent()
}
