/*
 * Groups a name with lists of store offers and discounts into one record with value equality.
 */
package se.valsanix.handla.stores.ui

import se.valsanix.handla.stores.offers.models.OfferModels

data class CreateShoppingListData(
  val name: String,
  val offerList: List<OfferModels.StoreOffer>,
  val discountList: List<OfferModels.Discount>
)
