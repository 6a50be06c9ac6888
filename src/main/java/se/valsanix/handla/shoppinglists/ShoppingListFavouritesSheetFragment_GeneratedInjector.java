/*
 * Declares the method that Hilt's component implements to inject a
 * ShoppingListFavouritesSheetFragment.
 */
package se.valsanix.handla.shoppinglists;

public interface ShoppingListFavouritesSheetFragment_GeneratedInjector {
  void injectShoppingListFavouritesSheetFragment(
      ShoppingListFavouritesSheetFragment shoppingListFavouritesSheetFragment);
}
