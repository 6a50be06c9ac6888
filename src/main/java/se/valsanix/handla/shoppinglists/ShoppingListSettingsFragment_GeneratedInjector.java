/*
 * Declares the method that Hilt's component implements to inject a ShoppingListSettingsFragment.
 */
package se.valsanix.handla.shoppinglists;

public interface ShoppingListSettingsFragment_GeneratedInjector {
  void injectShoppingListSettingsFragment(ShoppingListSettingsFragment shoppingListSettingsFragment);
}
