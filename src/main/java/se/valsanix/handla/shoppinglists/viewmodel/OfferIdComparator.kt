/*
 * Orders offer data by offer id through compareValues, where a null id sorts before any non-null
 * id.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import se.valsanix.handla.shoppinglists.models.ShoppingListSorted

class OfferIdComparator : Comparator<ShoppingListSorted.OfferData> {
    override fun compare(a: ShoppingListSorted.OfferData, b: ShoppingListSorted.OfferData): Int {
        return compareValues(a.offerId, b.offerId)
    }
}
