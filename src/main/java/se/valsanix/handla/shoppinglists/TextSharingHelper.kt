/*
 * Builds the plain-text body for sharing a shopping list from an Rx Single of the sorted list plus
 * a map of offers keyed by offer id. There are two layouts: a flat list in user order, or a list
 * under one header per store group. Both pick the quantity or the no-quantity line format per
 * item. The date and date format are created once per helper and passed to every offer-text call.
 */
package se.valsanix.handla.shoppinglists

import android.content.Context
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import se.valsanix.handla.R
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.utils.Formatters.getFormattedQuantityAndUnit
import se.valsanix.handla.utils.Formatters.getOfferText

class TextSharingHelper @Inject constructor(
    val context: Context
) {

    /**
     * Shared by all calls on this helper and passed to getOfferText; SimpleDateFormat is not
     * thread-safe, so concurrent shares on one instance share this mutable formatter.
     */
    private val targetFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Captured when the helper is constructed, not at share time, so every share from this
     * instance uses the same moment.
     */
    private val date = Date()

    fun textForShareInternal(
        title: String,
        shoppingListSorted: Single<ShoppingListSorted.User>,
        offers: Map<Long, OfferModels.StoreOffer>
    ): Single<Pair<String, String>> {
        // The mapping runs on whichever scheduler the given Single emits on, and the result is a
        // (title, body) pair.
        return shoppingListSorted.map { sortedList ->
            var textToShare = "${this.context.getString(R.string.label_shoppinglist)}: $title\n"

            for (item in sortedList.items) {
                // An item with a null quantity or a quantity of 0 or less falls through to the
                // no-quantity format. A missing offerId entry passes null as the offer.
                if (item.item.quantity != null && item.item.quantity.quantity > 0) {
                    textToShare += textForQuantityItem(item, offers[item.item.offerId])
                } else {
                    textToShare += textForNonQuantityItem(item, offers[item.item.offerId])
                }
            }
            Pair(title, textToShare)
        }
    }

    fun textForShareStore(
        title: String,
        shoppingListSorted: Single<ShoppingListSorted.Store>,
        offers: Map<Long, OfferModels.StoreOffer>
    ): Single<Pair<String, String>> {
        return shoppingListSorted.map { sortedList ->
            var textToShare = "${this.context.getString(R.string.label_shoppinglist)}: ${sortedList.shoppingList.title}\n"

            // Each group emits a blank line and its key as a header even when all its items are
            // checked and add no text.
            sortedList.groupedItems.entries.forEach { map ->
                textToShare += "\n"
                textToShare += "${map.key}:\n"
                map.value.forEach { item ->
                    if (item.item.quantity != null && item.item.quantity.quantity > 0) {
                        textToShare += textForQuantityItem(item, offers[item.item.offerId])
                    } else {
                        textToShare += textForNonQuantityItem(item, offers[item.item.offerId])
                    }
                }
            }
            Pair(title, textToShare)
        }
    }

    private fun textForQuantityItem(item: ShoppingListSorted.ShoppingListItemViewData, offer: OfferModels.StoreOffer?): String {
        // Checked items contribute an empty string, so they are left out of the shared text.
        // Unchecked items become "• Milk <quantity and unit>" followed by a newline and the offer
        // text; the first character is title-cased with Locale.ROOT, so "milk" becomes "Milk"
        // regardless of device language.
        return when (item.item.isChecked) {
            true -> ""
            false -> "\u2022 ${item.item.title.replaceFirstChar {
                it.titlecase(
                    Locale.ROOT
                )
            }} ${getFormattedQuantityAndUnit(item.item.quantity)}\n${getOfferText(this.context, offer, this.date, this.targetFormat)}"
        }
    }

    private fun textForNonQuantityItem(item: ShoppingListSorted.ShoppingListItemViewData, offer: OfferModels.StoreOffer?): String {
        // Same as the quantity format but without the quantity part.
        return when (item.item.isChecked) {
            true -> ""
            false -> "\u2022 ${item.item.title.replaceFirstChar {
                it.titlecase(
                    Locale.ROOT
                )
            }}\n${getOfferText(this.context, offer, this.date, this.targetFormat)}"
        }
    }
}
