/*
 * Declares the single method the component uses to inject a ShoppingListEditFragment.
 */
package se.valsanix.handla.shoppinglists;

public interface ShoppingListEditFragment_GeneratedInjector {
  void injectShoppingListEditFragment(ShoppingListEditFragment shoppingListEditFragment);
}
