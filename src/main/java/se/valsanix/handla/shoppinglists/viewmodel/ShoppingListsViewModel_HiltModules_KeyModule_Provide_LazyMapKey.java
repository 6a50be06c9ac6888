/*
 * Holds the class name that keys KeyModule's key-set entry, so it must equal
 * ShoppingListsViewModel's full name.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

public final class ShoppingListsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel";

  static ShoppingListsViewModel keepFieldType;
}
