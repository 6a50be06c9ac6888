/*
 * Declares the single method the component uses to inject dependencies into an
 * AddFavouritesToShoppingListSheetFragment instance.
 */
package se.valsanix.handla.shoppinglists;

public interface AddFavouritesToShoppingListSheetFragment_GeneratedInjector {
  void injectAddFavouritesToShoppingListSheetFragment(
      AddFavouritesToShoppingListSheetFragment addFavouritesToShoppingListSheetFragment);
}
