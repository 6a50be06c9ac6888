/*
 * Dialog state: the external offers to list and a flag for whether to show them.
 */
package se.valsanix.mss.ui.offerdetails.dialog

import se.valsanix.mss.shoppinglists.models.OfferData

data class OfferDetailsDialogUiState(
    var externalOffers: List<OfferData.Offer> = emptyList(),
    var showExternalOffers: Boolean = false,
)
