/*
 * Declares the single method the component uses to inject dependencies into an
 * AddCommonToFavouritesSheetFragment.
 */
package se.valsanix.handla.shoppinglists;

public interface AddCommonToFavouritesSheetFragment_GeneratedInjector {
  void injectAddCommonToFavouritesSheetFragment(
      AddCommonToFavouritesSheetFragment addCommonToFavouritesSheetFragment);
}
