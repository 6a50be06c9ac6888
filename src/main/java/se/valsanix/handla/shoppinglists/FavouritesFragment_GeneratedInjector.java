/*
 * Declares the single method the component uses to inject a FavouritesFragment.
 */
package se.valsanix.handla.shoppinglists;

public interface FavouritesFragment_GeneratedInjector {
  void injectFavouritesFragment(FavouritesFragment favouritesFragment);
}
