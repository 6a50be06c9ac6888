/*
 * String form of KeyModule's lazy class key for ShoppingListsMainViewModel, plus a static field
 * declared with that type.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

public final class ShoppingListsMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsMainViewModel";

  static ShoppingListsMainViewModel keepFieldType;
}
