/*
 * Data Binding adapter whose layouts must supply all three attributes, wiring the
 * add-to-shopping-list button to forward the bound context and offer to the listener.
 */
package se.valsanix.handla.stores.offers

import android.content.Context
import androidx.databinding.BindingAdapter
import se.valsanix.handla.common.ui.CircularProgressButton
import se.valsanix.handla.stores.offers.models.OfferModels

object OfferDetailBindingAdapter {

    @BindingAdapter(value = ["addToShoppingListClickListener", "offer", "context"], requireAll = true)
    @JvmStatic
    fun bindAddToShoppingListButton(
        button: CircularProgressButton,
        clickListener: OnOfferClickListener?,
        offer: OfferModels.StoreOffer?,
        context: Context
    ) {
        // If the offer or the listener is null, no handler is set, so any earlier click handler on
        // the button stays.
        offer?.run {
            if (clickListener != null) {
                // Inside run, this is the non-null offer.
                button.setOnClickListener { clickListener.onOfferClicked(context, this) }
            }
        }
    }
}
