/*
 * Entry point for filling the injected fields of an OfferShoppingListSheetFragment instance.
 */
package se.valsanix.handla.shoppinglists;

public interface OfferShoppingListSheetFragment_GeneratedInjector {
  void injectOfferShoppingListSheetFragment(OfferShoppingListSheetFragment offerShoppingListSheetFragment);
}
