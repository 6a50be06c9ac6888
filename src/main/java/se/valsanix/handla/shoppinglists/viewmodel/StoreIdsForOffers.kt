/*
 * Gets store ids for offers; a null list throws NullPointerException.
 */
package se.valsanix.handla.shoppinglists.viewmodel

internal suspend fun ShoppingListDetailViewModel.storeIdsForOffers(offerIds: List<Long>?) =
    offersRepository.getStoreIdsForOffers(offerIds!!)
