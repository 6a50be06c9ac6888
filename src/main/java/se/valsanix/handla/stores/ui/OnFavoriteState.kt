/*
 * Outcomes of a favorite tap returned by onFavorite: add, over limit, remove.
 */
package se.valsanix.handla.stores.ui

sealed class OnFavoriteState {
    data object AddFavorite : OnFavoriteState()
    data object TooManyFavorites : OnFavoriteState()
    data object RemoveFavorite : OnFavoriteState()
}
