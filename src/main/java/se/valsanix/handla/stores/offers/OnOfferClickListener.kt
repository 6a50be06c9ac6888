/*
 * Offer click callback where the context is nullable but the offer is not.
 */
package se.valsanix.handla.stores.offers

import android.content.Context
import se.valsanix.handla.stores.offers.models.OfferModels

interface OnOfferClickListener {
    fun onOfferClicked(context: Context?, offer: OfferModels.StoreOffer)
}
