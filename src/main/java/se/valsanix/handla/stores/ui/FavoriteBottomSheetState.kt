/*
 * Distinguishes two bottom-sheet cases for adding a favorite store. Both carry newStore, and
 * ReplaceFavoriteStore also holds the current favorite stores.
 */
package se.valsanix.handla.stores.ui

import se.valsanix.handla.stores.models.DB

sealed class FavoriteBottomSheetState {
    data class ReplaceFavoriteStore(val newStore: DB.Store, val favoriteStores: List<DB.Store>) :
        FavoriteBottomSheetState()
    data class TooManyFavoriteStores(val newStore: DB.Store) : FavoriteBottomSheetState()
}
