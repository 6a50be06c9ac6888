/*
 * Immutable value grouping a store offer with its store type and integer store id; equality
 * compares all three.
 */
package se.valsanix.handla.recipes

import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.models.OfferModels

data class RecEngineOfferViewData(
  val storeOffer: OfferModels.StoreOffer,
  val storeType: StoreTypes.StoreType,
  val storeId: Int
)
