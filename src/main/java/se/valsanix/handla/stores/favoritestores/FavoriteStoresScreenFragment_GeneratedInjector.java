/*
 * Hilt entry point that injects dependencies into a FavoriteStoresScreenFragment.
 */
package se.valsanix.handla.stores.favoritestores;

public interface FavoriteStoresScreenFragment_GeneratedInjector {
  void injectFavoriteStoresScreenFragment(FavoriteStoresScreenFragment fragment);
}
