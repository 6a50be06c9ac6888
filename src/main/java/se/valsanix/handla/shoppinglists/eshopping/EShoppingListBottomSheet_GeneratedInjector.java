/*
 * Declares the member-injection entry point for the e-shopping list bottom sheet.
 */
package se.valsanix.handla.shoppinglists.eshopping;

public interface EShoppingListBottomSheet_GeneratedInjector {
  void injectEShoppingListBottomSheet(EShoppingListBottomSheet eShoppingListBottomSheet);
}
