/*
 * Turns an offer details view model into a plain callback that passes each dialog event to its
 * onEvent.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogEvent
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogViewModel

fun offerDetailsEventHandler(viewModel: OfferDetailsDialogViewModel): (OfferDetailsDialogEvent) -> Unit =
    { event -> viewModel.onEvent(event) }
