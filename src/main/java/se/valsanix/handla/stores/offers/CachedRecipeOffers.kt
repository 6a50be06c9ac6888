package se.valsanix.handla.stores.offers

import se.valsanix.handla.stores.offers.models.OfferModels

/**
 * Cache for recipe offers.
 */
data class CachedRecipeOffers(
    val offers: List<OfferModels.StoreOffer>,
    val timestamp: Long = System.currentTimeMillis()
)
