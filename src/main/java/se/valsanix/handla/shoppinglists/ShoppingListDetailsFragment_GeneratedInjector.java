/*
 * Declares the single method the component uses to inject a ShoppingListDetailsFragment.
 */
package se.valsanix.handla.shoppinglists;

public interface ShoppingListDetailsFragment_GeneratedInjector {
  void injectShoppingListDetailsFragment(ShoppingListDetailsFragment shoppingListDetailsFragment);
}
