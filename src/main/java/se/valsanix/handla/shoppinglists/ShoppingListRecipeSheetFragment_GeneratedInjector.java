/*
 * Declares the method that Hilt's component implements to inject a
 * ShoppingListRecipeSheetFragment.
 */
package se.valsanix.handla.shoppinglists;

public interface ShoppingListRecipeSheetFragment_GeneratedInjector {
  void injectShoppingListRecipeSheetFragment(
      ShoppingListRecipeSheetFragment shoppingListRecipeSheetFragment);
}
